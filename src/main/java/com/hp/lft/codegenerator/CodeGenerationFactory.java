package com.hp.lft.codegenerator;

/**
 * A factory class for generating Description Code Generators
 */
public class CodeGenerationFactory
{
    /**
     * Creates a new instance of Description Code Generator
     * @return A Description Code Generator instance
     */
	public static DescriptionCodeGenerator CreateCodeGenerator() {
		return new DescriptionCodeGeneratorImpl();
	}
}
