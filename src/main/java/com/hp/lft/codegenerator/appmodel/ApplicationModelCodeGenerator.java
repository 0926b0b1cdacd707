package com.hp.lft.codegenerator.appmodel;

import com.hp.lft.codegenerator.CodeGenerationException;
import com.hp.lft.model.TestObject;

/**
 * The base interface for the Application Model Class Generators
 */
public interface ApplicationModelCodeGenerator
{
    /**
     * Generates a Application Model Class file string
     * @param packageName - The package name of the generated java file
     * @param className - The name of the generated java file
     * @param testObjects - the test objects (root objects) that should be part of the Application Model.
     * @return A Application Model Class file string
     * @throws CodeGenerationException
     */
    String generateApplicationModelCode(String packageName, String className, Iterable<TestObject> testObjects) throws CodeGenerationException;
}
