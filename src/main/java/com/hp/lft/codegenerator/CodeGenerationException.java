/*
 * Checked exception for code generation failures; the no-argument constructor falls back to a
 * fixed general message, and the others pass message and cause to Exception.
 */
package com.hp.lft.codegenerator;

public class CodeGenerationException extends Exception{
	private static final long serialVersionUID = -3830179609839627400L;
	private static final String defaultMessage = "General code generation error occured";

    public CodeGenerationException()
    {
        this(defaultMessage);
    }

    public CodeGenerationException(String message)
    {
        super(message);
    }

    public CodeGenerationException(String message, Throwable exception)
    {
        super(message, exception);
    }
}
