/* Stand-in for the caller's model of test objects, which can't be had here: plain data that a caller fills. */
package com.hp.lft.model;

/**
 * Another test object of the model and how it is placed beside this one, such as "Left" or "Above".
 */
public class RelatedObject {
    private final TestObject testObject;
    private final String relation;

    public RelatedObject(TestObject testObject, String relation) {
        this.testObject = testObject;
        this.relation = relation;
    }

    public TestObject getTestObject() {
        return testObject;
    }

    public String getRelation() {
        return relation;
    }
}
