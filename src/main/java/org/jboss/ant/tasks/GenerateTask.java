package org.jboss.ant.tasks;

import org.apache.tools.ant.Task;
import org.jboss.ant.types.component.ComponentDefinition;

/**
 * Generates the targets of the component definition.
 */
public class GenerateTask
        extends Task {

    public void execute() {
        ComponentDefinition.getComponentDefinition().generate();
    }

} /* end class GenerateTask */
