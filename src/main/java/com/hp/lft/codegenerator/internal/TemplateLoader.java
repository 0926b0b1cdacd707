package com.hp.lft.codegenerator.internal;

import org.apache.velocity.Template;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.apache.velocity.runtime.RuntimeConstants;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

/**
 * Loads the code generation templates from the classpath.
 */
public class TemplateLoader {
    private static final VelocityEngine engine = createEngine();

    private static VelocityEngine createEngine() {
        VelocityEngine velocityEngine = new VelocityEngine();
        velocityEngine.setProperty(RuntimeConstants.RESOURCE_LOADER, "classpath");
        velocityEngine.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());
        velocityEngine.setProperty(RuntimeConstants.INPUT_ENCODING, "UTF-8");
        velocityEngine.init();
        return velocityEngine;
    }

    /**
     * Returns the template at the given classpath path, or null when there is none; the callers
     * then generate an empty string. A template that does not parse throws.
     */
    public static Template loadTemplateByPath(String path) {
        try {
            return engine.getTemplate(path);
        } catch (ResourceNotFoundException e) {
            return null;
        }
    }
}
