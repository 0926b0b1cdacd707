/* Stand-in for the caller's model of test objects, which can't be had here: plain data that a caller fills. */
package com.hp.lft.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The property values and the related objects that identify a test object; a caller adds to both lists.
 */
public class Identification {
    private final List<Property> properties = new ArrayList<Property>();
    private final List<RelatedObject> relatedObjects = new ArrayList<RelatedObject>();

    public List<Property> getProperties() {
        return properties;
    }

    public List<RelatedObject> getRelatedObjects() {
        return relatedObjects;
    }
}
