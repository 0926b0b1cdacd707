/* Stand-in for the caller's model of test objects, which can't be had here: plain data that a caller fills. */
package com.hp.lft.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One test object of a model: its type, its names, how it is identified and its children.
 */
public class TestObject {
    private final String technologyName;
    private final String typeName;
    private final String codeName;
    private final String name;
    private final Identification identification;
    private final List<TestObject> children = new ArrayList<TestObject>();

    public TestObject(String technologyName, String typeName, String codeName, String name, Identification identification) {
        this.technologyName = technologyName;
        this.typeName = typeName;
        this.codeName = codeName;
        this.name = name;
        this.identification = identification;
    }

    public String getTechnologyName() {
        return technologyName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getCodeName() {
        return codeName;
    }

    public String getName() {
        return name;
    }

    public Identification getIdentification() {
        return identification;
    }

    /**
     * The children, which a caller adds to this list.
     */
    public List<TestObject> getChildren() {
        return children;
    }
}
