package com.hp.lft.codegenerator.appmodel;

import com.hp.lft.codegenerator.CodeGenerationException;
import com.hp.lft.codegenerator.appmodel.internal.ApplicationModelCodeGeneratorTemplate;
import com.hp.lft.model.TestObject;

/**
 * The base class for the Application Model Class Generators
 */
class ApplicationModelCodeGeneratorImpl implements ApplicationModelCodeGenerator
{
    static final String FAILED_GENERATING_ERROR = "Failed generating code for Application Model [%s]";

    /**
     * Generates a Application Model java file string
     * @param packageName - The package name of the generated java file
     * @param className - The name of the generated java file
     * @param testObjects - the test objects (root objects) that should be part of the Application Model.
     * @return A Application Model java file string
     * @throws CodeGenerationException
     */
    @Override
    public String generateApplicationModelCode(String packageName, String className, Iterable<TestObject> testObjects) throws CodeGenerationException
    {
        try {
            // A new template per call, because the template accumulates maps and context while it
            // generates.
            ApplicationModelCodeGeneratorTemplate template = new ApplicationModelCodeGeneratorTemplate();
            return template.generate(packageName, className, testObjects);
        } catch (Exception ex) {
            // The cause's message fills the brackets of the format, and the cause itself is kept
            // for the stack trace.
            throw new CodeGenerationException(String.format(FAILED_GENERATING_ERROR, ex.getMessage()), ex);
        }
    }
}
