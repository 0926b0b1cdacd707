/*
 * Generates application model classes from small trees of model test objects, checks that each
 * result parses as Java, then looks for expected fragments in the text. The checks cover the outer
 * class with its constructors and getters, one nested class per test object, and base classes that
 * forward interface methods to getTestObject(). They also cover descriptions built from
 * identification properties and related objects, naming of duplicate and clashing classes,
 * imports, and the error for an unregistered type. A last case tests MethodComparator directly
 * through a TreeSet.
 */
package com.hp.lft.codegenerator.appmodel;

import com.hp.lft.codegenerator.CodeGenerationException;
import com.hp.lft.codegenerator.appmodel.internal.MethodComparator;
import com.hp.lft.model.Identification;
import com.hp.lft.model.Property;
import com.hp.lft.model.RelatedObject;
import com.hp.lft.model.TestObject;
import com.sun.source.util.JavacTask;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.TreeSet;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ApplicationModelCodeGeneratorTest {

    /**
     * Each object gets an empty identification, and its display name is the code name plus "
     * object"; children are added in argument order.
     */
    private static TestObject testObject(String technologyName, String typeName, String codeName, TestObject... children) {
        TestObject testObject = new TestObject(technologyName, typeName, codeName, codeName + " object", new Identification());
        testObject.getChildren().addAll(Arrays.asList(children));
        return testObject;
    }

    /**
     * Parses every output before any assertion, so invalid syntax fails the test even when the
     * expected fragments are present.
     */
    private static String generate(TestObject... roots) throws Exception {
        String code = CodeGenerationFactory.CreateCodeGenerator().generateApplicationModelCode("com.example.model", "MyModel", Arrays.asList(roots));
        assertParses(code);
        return code;
    }

    /**
     * Runs only the parse step, so only syntax errors are reported; references to types that do
     * not exist would pass. getSystemJavaCompiler returns null when no compiler is present, and
     * the cast needs the JDK's javac.
     */
    private static void assertParses(final String code) throws Exception {
        JavaFileObject source = new SimpleJavaFileObject(URI.create("string:///MyModel.java"), JavaFileObject.Kind.SOURCE) {
            @Override
            public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                return code;
            }
        };
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<JavaFileObject>();
        JavacTask task = (JavacTask) ToolProvider.getSystemJavaCompiler().getTask(null, null, diagnostics, null, null, Collections.singletonList(source));
        task.parse();
        assertTrue(diagnostics.getDiagnostics() + "\n" + code, diagnostics.getDiagnostics().isEmpty());
    }

    private static void assertContains(String code, String... parts) {
        for (String part : parts) {
            assertTrue("missing: " + part + "\n" + code, code.contains(part));
        }
    }

    @Test
    public void generatesModelOfWebTree() throws Exception {
        TestObject field = testObject("Web", "EditField", "Query");
        field.getIdentification().getProperties().add(new Property("Name", "q"));
        TestObject button = testObject("Web", "Button", "Go");
        button.getIdentification().getProperties().add(new Property("Attributes", Collections.singletonMap("id", "go")));
        button.getIdentification().getRelatedObjects().add(new RelatedObject(field, "Right"));
        TestObject browser = testObject("Web", "Browser", "Browser", testObject("Web", "Page", "Search", field, button));

        String code = generate(browser);

        // Interface methods are forwarded with parameters named arg0 and upward. The field for the
        // root keeps the code name Browser, and the related field is reached through the chain of
        // getters from the outer class.
        assertContains(code, "package com.example.model;",
                "import com.hp.lft.sdk.*;", "import com.hp.lft.sdk.web.*;",
                "public class MyModel {", "private Browser Browser;", "public MyModel() {", "public MyModel(TestObject parent) {",
                "Browser = new Browser(parent);", "public Browser getBrowser() {",
                "class BrowserNodeBase extends AppModelNodeBase<com.hp.lft.sdk.web.Browser> implements com.hp.lft.sdk.web.Browser {",
                "public void navigate(java.lang.String arg0) {\n            getTestObject().navigate(arg0);",
                "public java.lang.String getValue() {\n            return getTestObject().getValue();",
                "public class Browser extends BrowserNodeBase {", "public class Search extends PageNodeBase {",
                "public class Query extends EditFieldNodeBase {", "Query = new Query(this);", "public Query getQuery() {",
                "setDisplayName(\"Query object\");",
                "setDescription(new com.hp.lft.sdk.web.EditFieldDescription.Builder().name(\"q\").build());",
                "setDescription(new com.hp.lft.sdk.web.ButtonDescription.Builder().attribute(\"id\", \"go\")"
                        + ".visualRelation(new VisualRelation(() -> MyModel.this.getBrowser().getSearch().getQuery(), \"Right\")).build());");
        // The child's nested class is written after its parent's class.
        assertTrue(code.indexOf("public class Query") > code.indexOf("public class Search"));
        // Members declared by the base TestObject interface are not written as forwarding methods.
        assertFalse(code, code.contains("getDescription") || code.contains("setDescription(java") || code.contains("getParent"));
    }

    @Test
    public void namesClassesAndBaseClasses() throws Exception {
        // Two objects share the code name Main. The button's class becomes Main_1 while its field
        // stays Main, and the shared ButtonNodeBase is written only once.
        String code = generate(testObject("Web", "Page", "Main", testObject("Web", "Button", "Main"), testObject("Web", "Button", "Ok")));
        assertContains(code, "public class Main extends PageNodeBase {", "private Main_1 Main;", "public class Main_1 extends ButtonNodeBase {",
                "public class Ok extends ButtonNodeBase {", "class ButtonNodeBase ");
        // The first and last positions are equal only when the base class is declared exactly
        // once.
        assertEquals(code.indexOf("class ButtonNodeBase "), code.lastIndexOf("class ButtonNodeBase "));

        // Both types have the simple name Button, so their base classes are prefixed with Web and
        // Std.
        code = generate(testObject("Web", "Button", "WebOk"), testObject("Standard Windows", "Button", "WinOk"));
        assertContains(code, "class WebButtonNodeBase ", "public class WebOk extends WebButtonNodeBase {",
                "class StdButtonNodeBase ", "public class WinOk extends StdButtonNodeBase {");
    }

    @Test
    public void writesDefaultConstructorOnlyWithTopLevelRoot() throws Exception {
        // A model rooted at a Page gets only the constructor that takes a parent.
        String code = generate(testObject("Web", "Page", "Main"));
        assertContains(code, "public MyModel(TestObject parent) {");
        assertFalse(code.contains("public MyModel() {"));
        // A model holding only Standard Windows objects omits the web package import.
        assertFalse(generate(testObject("Standard Windows", "Window", "Main")).contains("import com.hp.lft.sdk.web.*;"));
    }

    @Test
    public void writesEachMethodForm() throws Exception {
        String code = generate(testObject("Web", "Browser", "Browser", testObject("Web", "Page", "Page")),
                testObject("Standard Windows", "Window", "Window", testObject("Standard Windows", "ListBox", "Items")));
        // The fragments show that method type parameters, throws clauses and varargs are kept, and
        // that the ListBox type variable appears as ListItem in getItem, getItems and select.
        assertContains(code,
                "public <TChild extends TestObject> TChild describe(java.lang.Class<TChild> arg0, java.lang.Object arg1) {\n"
                        + "            return getTestObject().describe(arg0, arg1);",
                "public void sync() throws java.util.concurrent.TimeoutException {",
                "public void sendKeys(java.lang.String... arg0) {",
                "public com.hp.lft.sdk.stdwin.ListItem getItem(int arg0) {\n            return getTestObject().getItem(arg0);",
                "public java.util.List<com.hp.lft.sdk.stdwin.ListItem> getItems() {",
                "public void select(com.hp.lft.sdk.stdwin.ListItem... arg0) {\n            getTestObject().select(arg0);");
    }

    @Test
    public void failsOnTypeTheRegistryDoesNotHold() throws Exception {
        try {
            generate(testObject("Web", "Slider", "Volume"));
            fail("expected CodeGenerationException");
        } catch (CodeGenerationException e) {
            // The registry's message is wrapped in brackets after a fixed prefix.
            assertEquals("Failed generating code for Application Model [Type Slider is not registered for technology Web]", e.getMessage());
        }
    }

    @Test
    public void collapsesOneMethodReachedTwiceAndKeepsOverloads() throws Exception {
        TreeSet<java.lang.reflect.Method> methods = new TreeSet<java.lang.reflect.Method>(new MethodComparator());
        methods.add(CharSequence.class.getMethod("length"));
        methods.add(String.class.getMethod("length"));
        methods.add(String.class.getMethod("indexOf", int.class));
        methods.add(String.class.getMethod("indexOf", String.class));
        methods.add(String.class.getMethod("indexOf", int.class, int.class));
        // Both length methods share a name and have no parameters, so they compare equal and fill
        // one entry. The three indexOf overloads differ in parameter count or type names, giving 4
        // entries in total.
        assertEquals(4, methods.size());
    }
}
