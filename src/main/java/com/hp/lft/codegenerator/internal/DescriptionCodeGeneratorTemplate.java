/*
 * Renders description code for one test object type by merging a Velocity template with the given
 * technology, type name, property values and qualification flag, plus a new CodeGenerationHelper
 * that the template can call.
 */
package com.hp.lft.codegenerator.internal;

import com.hp.lft.codegenerator.CodeGenerationException;

import java.io.StringWriter;
import java.util.Map;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;

public class DescriptionCodeGeneratorTemplate {
    public String generate(String technologyName, String leanFtTypeName,  Map<String, Object> properties, boolean fullyQualified) throws CodeGenerationException{
        String codeString = "";
        StringWriter writer;
        try{
            // load the template
            Template template = TemplateLoader.loadTemplateByPath("templates/DescriptionCodeGeneratorTemplate.vm");
            
            // These keys are the names under which the template reaches each value, so renaming
            // one changes what the template sees.
            VelocityContext context = new VelocityContext();
            context.put("technologyName", technologyName);
            context.put("leanFtTypeName", leanFtTypeName);
            context.put("properties", properties);
            context.put("fullyQualified", fullyQualified);
            
            CodeGenerationHelper helper = new CodeGenerationHelper();
            context.put("helper", helper);
            
            writer = new StringWriter();
            // When no template is returned, nothing is merged and the result is an empty string.
            if(template != null)
                template.merge(context, writer);
          
            codeString = writer.toString();
            writer.close();
        } catch(Exception e){
            // Any failure while loading or merging, checked or unchecked, is wrapped in
            // CodeGenerationException, so callers see one exception type.
            throw new CodeGenerationException("Failed generating code", e);
        }
        return codeString;    
    }    
}
