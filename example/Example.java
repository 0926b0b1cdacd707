/*
 * Builds a property map for a Web button, holding a plain string, a regular-expression value, a
 * boolean, an integer and an attribute map, and prints the description code and the describe
 * statement that the description generator makes from it, the second with fully qualified names.
 * It then builds a small tree of model test objects: a browser holding a page, which holds a
 * search field and a button placed relative to that field. Last, it prints the application model
 * class generated from that tree.
 */
import com.hp.lft.codegenerator.CodeGenerationFactory;
import com.hp.lft.codegenerator.DescriptionCodeGenerator;
import com.hp.lft.model.Identification;
import com.hp.lft.model.Property;
import com.hp.lft.model.RelatedObject;
import com.hp.lft.model.TestObject;
import com.hp.lft.sdk.RegExpProperty;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Prints a description and a describe statement for a Web button, then the application model
 * class of a small Web tree.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // Linked maps keep insertion order, and the tests show that this order becomes the order
        // of the builder calls in the generated code.
        Map<String, String> attributes = new LinkedHashMap<String, String>();
        attributes.put("id", "ok");
        Map<String, Object> properties = new LinkedHashMap<String, Object>();
        properties.put("Name", "OK");
        // The generated code writes this value as new RegExpProperty("BUT.*") rather than as a
        // plain string.
        properties.put("TagName", new RegExpProperty("BUT.*"));
        properties.put("IsVisible", true);
        properties.put("Index", 2);
        // A map value is written as one attribute(key, value) builder call per entry.
        properties.put("Attributes", attributes);

        DescriptionCodeGenerator generator = CodeGenerationFactory.CreateCodeGenerator();
        System.out.println(generator.generateDescriptionCode("Web", "Button", properties, false));
        System.out.println(generator.generateDescribeStatementCode("Web", "Button", properties, true));
        System.out.println();

        TestObject browser = testObject("Browser", "Browser", "Search engine", "Title", "Search");
        TestObject page = testObject("Page", "Search", "Search page", "Url", "http://localhost/search");
        TestObject field = testObject("EditField", "Search", "Search field", "Name", "q");
        TestObject button = testObject("Button", "Go", "Go", "Name", "Go");
        // Per the tests, this becomes a visualRelation in the button's description that reaches
        // the field through the getters of the generated model.
        button.getIdentification().getRelatedObjects().add(new RelatedObject(field, "Right"));
        browser.getChildren().add(page);
        page.getChildren().add(field);
        page.getChildren().add(button);
        // The name is fully qualified because this second factory has the same simple name as the
        // imported description factory.
        System.out.println(com.hp.lft.codegenerator.appmodel.CodeGenerationFactory.CreateCodeGenerator()
                .generateApplicationModelCode("com.example", "SearchModel", Collections.singletonList(browser)));
    }

    /**
     * In the generated model, the code name becomes the nested class name and the name becomes the
     * display name, as the tests show.
     */
    private static TestObject testObject(String typeName, String codeName, String name, String propertyName, Object value) {
        Identification identification = new Identification();
        identification.getProperties().add(new Property(propertyName, value));
        return new TestObject("Web", typeName, codeName, name, identification);
    }
}
