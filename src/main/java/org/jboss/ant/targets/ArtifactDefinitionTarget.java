package org.jboss.ant.targets;

import org.jboss.ant.types.component.ArtifactDefinition;
import org.jboss.ant.types.target.TargetDefinition;

/**
 * The target of an artifact definition, named target.artifact name.
 */
public class ArtifactDefinitionTarget
        extends AbstractTargetDefinitionTarget {

    public ArtifactDefinitionTarget(final ArtifactDefinition definition, final TargetDefinition targetDefinition) {
        super(definition, targetDefinition, targetDefinition.getTarget() + "." + definition.getTargetName());
    }

} /* end class ArtifactDefinitionTarget */
