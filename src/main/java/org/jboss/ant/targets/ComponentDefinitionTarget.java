package org.jboss.ant.targets;

import org.jboss.ant.types.component.ComponentDefinition;
import org.jboss.ant.types.target.TargetDefinition;

/**
 * The target of a component definition, named as its target definition.
 */
public class ComponentDefinitionTarget
        extends AbstractTargetDefinitionTarget {

    public ComponentDefinitionTarget(final ComponentDefinition definition, final TargetDefinition targetDefinition) {
        super(definition, targetDefinition, targetDefinition.getTarget());
    }

} /* end class ComponentDefinitionTarget */
