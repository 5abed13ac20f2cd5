package org.jboss.ant.types.target;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.apache.tools.ant.DynamicElement;
import org.jboss.ant.types.AbstractDataType;
import org.jboss.ant.types.DynamicType;

/**
 * A target definition of a build: the target name, and its nested elements as dynamic types kept
 * in document order under their element name.
 */
@SuppressWarnings("unchecked")
public class TargetDefinition
        extends AbstractDataType
        implements DynamicElement {
    /**
     * Fields
     */
    private String target;
    private Hashtable elements = new Hashtable();

    public String getTarget() {
        return target;
    }

    public void setTarget(final String target) {
        this.target = target;
    }

    /**
     * create a nested element, whatever its name
     * @param name the element name
     * @return the dynamic type
     */
    public Object createDynamicElement(final String name) {
        Vector dynamicTypes = (Vector)elements.get(name);
        if (dynamicTypes == null) {
            dynamicTypes = new Vector();
            elements.put(name, dynamicTypes);
        } /* end if */
        final DynamicType dynamicType = new DynamicType();
        dynamicTypes.add(dynamicType);
        return dynamicType;
    } /* end method createDynamicElement */

    /**
     * @param name the element name
     * @return the dynamic types of that name, or null when there are none
     */
    public List getElement(final String name) {
        return (List)elements.get(name);
    }

    public List getComponent() {
        return getElement("component");
    }

    protected void toString(final StringBuffer buffer) {
        super.toString(buffer);
        buffer.append(" target=").append(target);
    } /* end method toString */

} /* end class TargetDefinition */
