package org.jboss.ant.types.build;

import java.io.File;

import org.jboss.ant.types.AbstractDataType;
import org.jboss.ant.util.FileUtil;

/**
 * An artifact of a component: its name within the component's output and its type.
 */
public class Artifact
        extends AbstractDataType {
    /**
     * Fields
     */
    private Component component;
    private String name;
    private ArtifactType artifactType;

    public Component getComponent() {
        return component;
    }

    void setComponent(final Component component) {
        this.component = component;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public ArtifactType getArtifactType() {
        return artifactType;
    }

    public void setType(final ArtifactType artifactType) {
        this.artifactType = artifactType;
    }

    /**
     * @return the artifact file in the component's output
     */
    public File getOutput() {
        return FileUtil.resolve(component.getOutput(), name);
    }

} /* end class Artifact */
