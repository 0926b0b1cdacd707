/* Stand-in for the test-automation SDK, which can't be had here: only what the code generator calls. */
package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.internal.metadata.TestObjectMetadata;
import com.hp.lft.sdk.stdwin.ListBox;
import com.hp.lft.sdk.stdwin.ListBoxDescription;
import com.hp.lft.sdk.stdwin.Window;
import com.hp.lft.sdk.stdwin.WindowDescription;
import com.hp.lft.sdk.web.Browser;
import com.hp.lft.sdk.web.BrowserDescription;
import com.hp.lft.sdk.web.EditField;
import com.hp.lft.sdk.web.EditFieldDescription;
import com.hp.lft.sdk.web.Page;
import com.hp.lft.sdk.web.PageDescription;

import java.util.HashMap;
import java.util.Map;

/**
 * The test object types of each technology, by type name.
 */
public class TypeRegistry {
    private final Map<String, Map<String, TestObjectMetadata>> technologies = new HashMap<String, Map<String, TestObjectMetadata>>();

    public TypeRegistry() {
        register("Web", Browser.class, BrowserDescription.class);
        register("Web", Page.class, PageDescription.class);
        register("Web", com.hp.lft.sdk.web.Button.class, com.hp.lft.sdk.web.ButtonDescription.class);
        register("Web", EditField.class, EditFieldDescription.class);
        register("Standard Windows", Window.class, WindowDescription.class);
        register("Standard Windows", com.hp.lft.sdk.stdwin.Button.class, com.hp.lft.sdk.stdwin.ButtonDescription.class);
        register("Standard Windows", ListBox.class, ListBoxDescription.class);
    }

    private void register(String technologyName, Class<?> testObjectInterface, Class<?> description) {
        Map<String, TestObjectMetadata> types = technologies.get(technologyName);
        if (types == null) {
            types = new HashMap<String, TestObjectMetadata>();
            technologies.put(technologyName, types);
        }
        types.put(testObjectInterface.getSimpleName(), new TestObjectMetadata(testObjectInterface, description));
    }

    public TestObjectMetadata getTestObjectMetadata(String technologyName, String typeName) throws TechnologyNotSupportedException, TypeNotRegisteredException {
        Map<String, TestObjectMetadata> types = technologies.get(technologyName);
        if (types == null) {
            throw new TechnologyNotSupportedException(technologyName);
        }
        TestObjectMetadata metadata = types.get(typeName);
        if (metadata == null) {
            throw new TypeNotRegisteredException(technologyName, typeName);
        }
        return metadata;
    }
}
