package org.jboss.ant.targets;

import org.apache.tools.ant.Location;
import org.apache.tools.ant.Target;
import org.jboss.ant.types.Source;
import org.jboss.ant.types.target.TargetDefinition;

/**
 * A target generated for a source from a target definition.
 */
public abstract class AbstractTargetDefinitionTarget
        extends Target {
    /**
     * Field targetDefinition
     */
    private final TargetDefinition targetDefinition;

    /**
     * Constructor
     * @param source the source
     * @param targetDefinition the target definition
     * @param name the target name
     */
    protected AbstractTargetDefinitionTarget(final Source source, final TargetDefinition targetDefinition,
            final String name) {
        this.targetDefinition = targetDefinition;
        setProject(source.getProject());
        setName(name);
        /* a location of its own, as Ant's -p lists one target per location */
        setLocation(new Location(name));
        setDescription(source.getDescription());
    } /* end constructor AbstractTargetDefinitionTarget */

    public TargetDefinition getTargetDefinition() {
        return targetDefinition;
    }

} /* end class AbstractTargetDefinitionTarget */
