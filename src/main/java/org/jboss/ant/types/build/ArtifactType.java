package org.jboss.ant.types.build;

/**
 * The type of an artifact, such as jar: the name of the target definition elements for it.
 */
public class ArtifactType {
    /**
     * Field type
     */
    private final String type;

    public ArtifactType(final String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

} /* end class ArtifactType */
