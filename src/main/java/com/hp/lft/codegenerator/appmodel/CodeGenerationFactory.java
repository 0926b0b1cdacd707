package com.hp.lft.codegenerator.appmodel;

/**
 * A factory class for generating Application Model Code Generators
 */
public class CodeGenerationFactory
{
    /**
     * Creates a new instance of Application Model Code Generator
     * @return A Application Model Code Generator instance
     */
	public static ApplicationModelCodeGenerator CreateCodeGenerator() {
		// Each call returns a new instance; the generator has no fields of its own.
		return new ApplicationModelCodeGeneratorImpl();
	}
}
