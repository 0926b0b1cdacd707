package com.hp.lft.codegenerator;

import java.util.Map;

/**
 * The base interface for the Description Class Generators
 */
public interface DescriptionCodeGenerator
{
    /**
     * Generates a Description Class file string
     * @param technologyName - The technology name in Business Flow format
     * @param typeName - The technology type name in Business Flow format
     * @param properties - A dictionary of the properties names and values
     * @param useFullyQualifiedTypes - if true use fully qualified name in the Interface and Property types if possible
     * @return A Description Class file string
     * @throws CodeGenerationException
     */
	String generateDescriptionCode(String technologyName, String typeName, Map<String, Object> properties, boolean useFullyQualifiedTypes) throws CodeGenerationException;

    /**
     * Generates a Description Statement string
     * @param technologyName - The technology name in Business Flow format
     * @param typeName - The technology type name in Business Flow format
     * @param properties - A dictionary of the properties names and values
     * @param useFullyQualifiedTypes - if true use fully qualified name in the Interface and Property types if possible
     * @return A Description Statement string
     * @throws CodeGenerationException
     */
    String generateDescribeStatementCode(String technologyName, String typeName, Map<String, Object> properties, boolean useFullyQualifiedTypes) throws CodeGenerationException;
}
