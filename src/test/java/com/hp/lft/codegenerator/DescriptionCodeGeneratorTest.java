/*
 * Checks the Java source text that the description generator returns for a technology, a type name
 * and a property map: the builder expression with simple or fully qualified names, and the
 * describe statement around it. The cases cover how each kind of value is written, how map values
 * turn into one builder call per entry, and how property names become builder method names. They
 * also check that a failure reaches the caller as a CodeGenerationException whose cause chain
 * holds the original exception. Expected strings compare the whole output, so the order of the
 * builder calls must match map insertion order.
 */
package com.hp.lft.codegenerator;

import com.hp.lft.sdk.RegExpProperty;
import com.hp.lft.sdk.StringProperty;
import com.hp.lft.sdk.internal.GroupedProperty;
import com.hp.lft.sdk.internal.TechnologyNotSupportedException;
import com.hp.lft.sdk.internal.TypeNotRegisteredException;

import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class DescriptionCodeGeneratorTest {
    private final DescriptionCodeGenerator generator = CodeGenerationFactory.CreateCodeGenerator();

    /**
     * Takes alternating names and values; an odd count throws ArrayIndexOutOfBoundsException and a
     * non-String name throws ClassCastException. Null values are stored, which the null case at
     * the end relies on.
     */
    private static Map<String, Object> properties(Object... namesAndValues) {
        Map<String, Object> properties = new LinkedHashMap<String, Object>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            properties.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return properties;
    }

    private String webButton(Map<String, Object> properties) throws CodeGenerationException {
        return generator.generateDescriptionCode("Web", "Button", properties, false);
    }

    @Test
    public void generatesDescriptionWithSimpleAndFullyQualifiedNames() throws Exception {
        Map<String, Object> properties = properties("Name", "OK", "TagName", "BUTTON");
        assertEquals("new ButtonDescription.Builder().name(\"OK\").tagName(\"BUTTON\").build()", webButton(properties));
        assertEquals("new com.hp.lft.sdk.web.ButtonDescription.Builder().name(\"OK\").tagName(\"BUTTON\").build()",
                generator.generateDescriptionCode("Web", "Button", properties, true));
        // An empty map still yields a complete builder expression with no calls in it.
        assertEquals("new ButtonDescription.Builder().build()", webButton(properties()));
    }

    @Test
    public void generatesDescribeStatement() throws Exception {
        assertEquals("describe(Button.class, new ButtonDescription.Builder().name(\"OK\").build())",
                generator.generateDescribeStatementCode("Web", "Button", properties("Name", "OK"), false));
        // The "Standard Windows" technology resolves to the stdwin package, and the describe
        // statement is written even when there are no properties.
        assertEquals("describe(com.hp.lft.sdk.stdwin.ListBox.class, new com.hp.lft.sdk.stdwin.ListBoxDescription.Builder().build())",
                generator.generateDescribeStatementCode("Standard Windows", "ListBox", properties(), true));
    }

    @Test
    public void rendersEachKindOfValue() throws Exception {
        GroupedProperty group = new GroupedProperty();
        group.getProperties().put("X", 3);
        // This null inner value is left out of the output, which holds only setX and setUnit,
        // whereas a null top-level value fails (last test).
        group.getProperties().put("Y", null);
        group.getProperties().put("Unit", "px");
        Map<String, Object> properties = properties(
                "Text", "a\"b\\",
                "InnerText", "one\ntwo\r\tthree",
                "Unit", TimeUnit.SECONDS,
                "Created", new GregorianCalendar(2026, Calendar.DECEMBER, 17, 23, 30).getTime(),
                "Indexes", new int[] {1, 2},
                "Label", new RegExpProperty("O.*"),
                "Title", new StringProperty("Go"),
                "Location", group,
                "Ratio", 0.5,
                "Enabled", false);
        // Quotes and backslashes are escaped, as are newline, carriage return and tab. The enum is
        // fully qualified. The date is rebuilt from its day alone, so the hour and minute are
        // lost. Arrays become array literals, the two property types are rebuilt through their
        // constructors, and the grouped value becomes chained setters on a new instance.
        assertEquals("new ButtonDescription.Builder()"
                + ".text(\"a\\\"b\\\\\")"
                + ".innerText(\"one\\ntwo\\r\\tthree\")"
                + ".unit(java.util.concurrent.TimeUnit.SECONDS)"
                + ".created(new java.text.SimpleDateFormat(\"yyyyMMdd\").parse(\"20261217\"))"
                + ".indexes(new int[]{1, 2})"
                + ".label(new RegExpProperty(\"O.*\"))"
                + ".title(new StringProperty(\"Go\"))"
                + ".location(new com.hp.lft.sdk.internal.GroupedProperty().setX(3).setUnit(\"px\"))"
                + ".ratio(0.5)"
                + ".enabled(false)"
                + ".build()", webButton(properties));
        // 4294967296 is 2^32, which lies outside the int range, so it gets an L suffix to keep the
        // generated literal valid Java.
        assertEquals("new WindowDescription.Builder().windowStyle(4294967296L).build()",
                generator.generateDescriptionCode("Standard Windows", "Window", properties("WindowStyle", 4294967296L), false));
    }

    @Test
    public void writesMapValuesAsOneBuilderCallPerEntry() throws Exception {
        Map<String, Object> attributes = new LinkedHashMap<String, Object>();
        attributes.put("id", "ok");
        attributes.put("class", new RegExpProperty("btn.*"));
        // Attributes turns into attribute calls and Styles into style calls. A regular expression
        // inside a map is written as its bare pattern "btn.*", and the empty map adds no call at
        // all.
        assertEquals("new ButtonDescription.Builder().attribute(\"id\", \"ok\").attribute(\"class\", \"btn.*\").style(\"color\", \"red\").build()",
                webButton(properties("Attributes", attributes, "Styles", Collections.singletonMap("color", "red"), "Empty", Collections.emptyMap())));
    }

    @Test
    public void convertsPropertyNamesToBuilderNames() throws Exception {
        // Leading capitals are lowered as a run (CSSSelector becomes cssSelector, XPath becomes
        // xpath). IsVisible drops its prefix, while IsScrollBar and IsProtected keep it.
        // HasFocused drops Has.
        assertEquals("new ButtonDescription.Builder().cssSelector(\"a\").xpath(\"b\").isScrollBar(true).isProtected(true)"
                + ".visible(true).focused(true).innerText(\"c\").build()",
                webButton(properties("CSSSelector", "a", "XPath", "b", "IsScrollBar", true, "IsProtected", true,
                        "IsVisible", true, "HasFocused", true, "InnerText", "c")));
    }

    /**
     * Walks the cause chain starting at the thrown exception itself and passes on the first
     * instance of the given type. If nothing is thrown, fail raises an AssertionError, which this
     * catch does not take. Exceptions of other types propagate and fail the test.
     */
    private static void assertFailsWithCause(Class<? extends Throwable> causeType, Generation generation) {
        try {
            generation.run();
            fail("expected CodeGenerationException");
        } catch (CodeGenerationException e) {
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                if (causeType.isInstance(cause)) {
                    return;
                }
            }
            fail("no " + causeType.getSimpleName() + " among the causes of " + e);
        }
    }

    /**
     * Needed because the lambdas throw the checked CodeGenerationException, which Runnable does
     * not allow.
     */
    private interface Generation {
        void run() throws CodeGenerationException;
    }

    @Test
    public void failsWithCodeGenerationExceptionCarryingTheCause() {
        // Flash has no entry in the registry, and Slider is not registered for Web. A null
        // property value surfaces as IllegalArgumentException.
        assertFailsWithCause(TechnologyNotSupportedException.class, () -> generator.generateDescriptionCode("Flash", "Button", properties(), false));
        assertFailsWithCause(TypeNotRegisteredException.class, () -> generator.generateDescriptionCode("Web", "Slider", properties(), false));
        assertFailsWithCause(TypeNotRegisteredException.class, () -> generator.generateDescribeStatementCode("Web", "Slider", properties(), false));
        assertFailsWithCause(IllegalArgumentException.class, () -> webButton(properties("Name", null)));
    }
}
