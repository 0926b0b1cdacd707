package com.hp.lft.codegenerator;

import com.hp.lft.codegenerator.internal.CodeGenerationHelper;
import com.hp.lft.codegenerator.internal.DescriptionCodeGeneratorTemplate;

import java.util.Map;

/**
 * Both methods wrap any failure, runtime exceptions included, in CodeGenerationException with the
 * same message and keep the original as the cause.
 */
class DescriptionCodeGeneratorImpl implements DescriptionCodeGenerator
{
	static final String FAILED_GENERATING_ERROR = "Failed generating code";

	/**
	 * Generates a Description Class file string
	 * @param technologyName - The technology name in Business Flow format
	 * @param typeName - The technology type name in Business Flow format
	 * @param properties - A dictionary of the properties names and values
	 * @param useFullyQualifiedTypes - if true use fully qualified name in the Interface and Property types if possible
	 * @return A Description Class file string
	 * @throws CodeGenerationException
	 */
	@Override
	public String generateDescriptionCode(String technologyName, String typeName, Map<String, Object> properties,  boolean useFullyQualifiedTypes) throws CodeGenerationException {
		try {
			DescriptionCodeGeneratorTemplate template = new DescriptionCodeGeneratorTemplate();		
			return template.generate(technologyName, typeName, properties, useFullyQualifiedTypes);
		} catch (Exception ex) {
			throw new CodeGenerationException(FAILED_GENERATING_ERROR, ex);
		}
	}

	/**
	 * Generates a Describe Statement string
	 * @param technologyName - The technology name in Business Flow format
	 * @param leanFtTypeName - The technology type name in Business Flow format
	 * @param properties - A dictionary of the properties names and values
	 * @param useFullyQualifiedTypes - if true use fully qualified name in the Interface and Property types if possible
	 * @return A Describe Statement string
	 * @throws CodeGenerationException
	 */
	@Override
	public String generateDescribeStatementCode(String technologyName, String leanFtTypeName, Map<String, Object> properties,  boolean useFullyQualifiedTypes) throws CodeGenerationException {
		try {			
			CodeGenerationHelper helper = new CodeGenerationHelper();
			String interfaceName = helper.getInterfaceName(technologyName, leanFtTypeName, useFullyQualifiedTypes);						
			// A failure here arrives already wrapped by generateDescriptionCode and is wrapped
			// once more by the catch below, so the root error sits two causes deep.
			String descriptionStatement = generateDescriptionCode(technologyName, leanFtTypeName, properties, useFullyQualifiedTypes);			
			// For interface name Button this yields describe(Button.class, <description code>);
			// the interface name is fully qualified when useFullyQualifiedTypes is true and the
			// helper can resolve it.
			return "describe(" + interfaceName + ".class, " + descriptionStatement + ")";
		} catch (Exception ex) {
			throw new CodeGenerationException(FAILED_GENERATING_ERROR, ex);
		}					
	}
}
