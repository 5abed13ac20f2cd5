/*
 * Holds a build's target definitions in the order they are added, and lets components reach them
 * through a link back to this build.
 */
package org.jboss.ant.types.build;

import java.util.Vector;

import org.jboss.ant.types.AbstractDataType;
import org.jboss.ant.types.target.TargetDefinition;

/**
 * The build: its target definitions and components.
 */
@SuppressWarnings("unchecked")
public class Build
        extends AbstractDataType {
    /**
     * Field targetDefinitions
     */
    private Vector targetDefinitions = new Vector();

    public void addTargetDef(final TargetDefinition targetDefinition) {
        targetDefinitions.add(targetDefinition);
    }

    public Vector getTargetDefinitions() {
        return targetDefinitions;
    }

    /**
     * Keeps no list of components; it only sets the component's build, which
     * Component.getTargetDefinitions needs.
     */
    public void addComponent(final Component component) {
        component.setBuild(this);
    }

} /* end class Build */
