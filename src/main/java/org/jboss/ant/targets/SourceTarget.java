package org.jboss.ant.targets;

import org.jboss.ant.types.Source;
import org.jboss.ant.types.target.TargetDefinition;

/**
 * The target of a source, resource or generated source, named target.id.
 */
public class SourceTarget
        extends AbstractTargetDefinitionTarget {

    public SourceTarget(final Source source, final TargetDefinition targetDefinition) {
        super(source, targetDefinition, targetDefinition.getTarget() + "." + source.getId());
    }

} /* end class SourceTarget */
