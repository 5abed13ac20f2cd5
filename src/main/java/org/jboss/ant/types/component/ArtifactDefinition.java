package org.jboss.ant.types.component;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.util.JavaEnvUtils;
import org.jboss.ant.targets.ArtifactDefinitionTarget;
import org.jboss.ant.types.DynamicType;
import org.jboss.ant.types.Include;
import org.jboss.ant.types.Source;
import org.jboss.ant.types.SourceSink;
import org.jboss.ant.types.build.Artifact;
import org.jboss.ant.types.build.Component;
import org.jboss.ant.types.target.TargetDefinition;

/**
 * An artifact definition of a component definition.
 * The type of the referenced artifact is used in the build to resolve
 * the dynamic targets specified for various kinds of artifact.
 */
@SuppressWarnings("unchecked")
public class ArtifactDefinition
        extends SourceSink {
    /**
     * Fields
     */
    private ComponentDefinition componentDefinition;
    /**
     * Artifact id, matched case-insensitively against the component's artifact ids in getArtifact.
     */
    private String artifact;
    private String requiredJDK = "default";
    private boolean buildable;
    private String filename;
    private String toname;

    /**
     * Constructor
     */
    public ArtifactDefinition() {
    } /* end constructor ArtifactDefinition */

    /**
     * return the artifacts xml definition from the build.
     */
    public Artifact getArtifact() {
        /* locate the component */
        final Component component =
                (Component)getProject().getReference(getComponentDefinition().getComponentName());
        // The component is found as a project reference under the owning definition's component
        // name; a missing reference stops the build with its name.
        if (component == null) {
            throw new BuildException("Unable to resolve component with id: " +
                    getComponentDefinition().getComponentName());
        } /* end if */

        /* scan its artifacts list for a matching artifact */
        for (int i = 0; i < component.getArtifacts().size(); i++) {
            final Artifact currentArtifact = (Artifact)component.getArtifacts().elementAt(i);
            // The match ignores case, so "Lib" and "lib" pick the same artifact, and the first
            // match in list order wins. A null id never matches.
            if (currentArtifact.getId().equalsIgnoreCase(artifact)) {
                return currentArtifact;
            } /* end if */
        } /* end for */

        // Reached when no artifact of the component has this id; the build stops with the id.
        throw new BuildException("Unable to resolve artifact with id: " + artifact);
    } /* end method getArtifact */

    /**
     * @return the component of the artifact
     */
    public Component getComponent() {
        return getArtifact().getComponent();
    }

    /**
     * set the artifact id
     * @param artifact property
     */
    public void setArtifact(final String artifact) {
        this.artifact = artifact;
    }

    /**
     * access the name of the artifact
     * @return artifacttarget name
     */
    public String getTargetName() {
        return getArtifact().getName();
    }


    /**
     * Return the classpath built from the included source definitions
     * @return the classpath built from the included source definitions
     */
    public String getClasspath() {
        // A separator goes before every entry but the first, so two sources give "a b" with no
        // leading or trailing space. Only SourceDefinition sources add to the classpath; other
        // Source kinds are skipped.
        boolean space = false;
        final StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < getSize(); i++) {
            final Include include = getInclude(i);
            for (final Iterator j = include.getSources().iterator(); j.hasNext();) {
                final Source source = (Source)j.next();
                if (source instanceof SourceDefinition) {
                    final SourceDefinition sourceDefinition = (SourceDefinition)source;
                    if (!space) {
                        space = true;
                    } else {
                        buffer.append(" ");
                    } /* end if */
                    sourceDefinition.appendClasspath(buffer);
                } /* end if */
            } /* end for */
        } /* end for */
        return buffer.toString();
    } /* end method getClasspath */

    /**
     * @return The output directory where the artifact is generated
     */
    public File getOutput() {
        return getArtifact().getOutput();
    }

    /**
     * The artifact and the owning component definition are validated before determineBuildable
     * runs. This is where the buildable flag gets set, so isBuildable reflects requiredJDK only
     * after validation. An unaccepted requiredJDK ends validation with a BuildException here.
     */
    protected void doValidate() {
        getArtifact().validate();
        componentDefinition.validate();
        determineBuildable();
        super.doValidate();
    } /* end method doValidate */

    protected void appendIdentity(final StringBuffer buffer) {
        super.appendIdentity(buffer);
        buffer.append(" artifact=").append(artifact);
    } /* end method appendIdentity */

    protected void toString(final StringBuffer buffer) {
        super.toString(buffer);
        buffer.append(" artifact=").append(artifact);
    } /* end method toString */

    public String getDescription() {
        // Description fallback order: this definition's own, then the artifact's, then the
        // component definition's, and last the artifact id.
        String description = super.getDescription();
        if (description == null) {
            description = getArtifact().getDescription();
        }
        if (description == null) {
            description = componentDefinition.getDescription();
        }
        if (description == null) {
            description = getArtifact().getId();
        }
        return description;
    } /* end method getDescription */

    public String getRequiredJDK() {
        return requiredJDK;
    }


    public void setRequiredJDK(final String requiredJDK) {
        this.requiredJDK = requiredJDK;
    }

    public boolean isBuildable() {
        return buildable;
    }

    public void setBuildable(final boolean buildable) {
        this.buildable = buildable;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(final String filename) {
        this.filename = filename;
    }

    public String getToname() {
        return toname;
    }

    public void setToname(final String toname) {
        this.toname = toname;
    }

    /**
     * Iterate over the target definitions of the component
     * and generate the targets that apply to this
     * artifact definition.
     */
    protected void generateTargets() {
        /* locate the target definitions */
        final Vector definitions = componentDefinition.getComponent().getTargetDefinitions();

        /* generate the targets */
        for (int i = 0; i < definitions.size(); i++) {
            /* locate the target definition */
            final TargetDefinition definition = (TargetDefinition)definitions.get(i);
            /* locate the target for its type */
            List dynamicTypes = definition.
                    getElement(getArtifact().getArtifactType().getType());
            /* locate the targets for the artifactdef dynamic types */
            final List artifactDefDynamicTypes = definition.getElement("artifactdef");
            /* merge both if they are not equal null */
            if (dynamicTypes == null && artifactDefDynamicTypes != null) {
                // Only generic "artifactdef" types exist for this definition, so they are used
                // alone.
                dynamicTypes = artifactDefDynamicTypes;
            } else if (dynamicTypes != null && artifactDefDynamicTypes != null) {
                // Both exist: entries for the artifact's own type come first, then the generic
                // "artifactdef" entries, and the loop below tries them in that order.
                dynamicTypes.addAll(artifactDefDynamicTypes);
            }
            // Neither the artifact type nor "artifactdef" is declared, so this target definition
            // yields no target for this artifact.
            if (dynamicTypes == null) {
                continue;
            }
            /* generate a target if any apply */
            ArtifactDefinitionTarget target = null;
            // At most one target is made per target definition. The first dynamic type that
            // applies supplies the depends, and the break keeps later types from adding more.
            for (int j = 0; j < dynamicTypes.size(); j++) {
                final DynamicType dynamicType = (DynamicType)dynamicTypes.get(j);
                if (dynamicType.applies(this)) {
                    /* create if necessary */
                    if (target == null) {
                        /* create the target */
                        target = new ArtifactDefinitionTarget(this, definition);

                        /* add the target to the component's definition target */
                        componentDefinition.addDependency(target);
                    } /* end if */
                    addDepends(target, dynamicType);
                    break;
                } /* end if */
            } /* end for */
        } /* end for */
    } /* end method generateTargets */

    /**
     * Called from ComponentDefinition.addArtifactDef. It must be set before validation or target
     * generation, because both dereference it.
     */
    protected void setComponentDefinition(final ComponentDefinition componentDefinition) {
        this.componentDefinition = componentDefinition;
    } /* end method setComponentDefinition */

    protected void determineBuildable() {
        // Accepted values, ignoring case, are "default", "1.4" and "1.5". "default" and "1.4" are
        // always buildable. "1.5" is buildable only when the running JVM's version string equals
        // "1.5". Any other value throws.
        if (getRequiredJDK().equalsIgnoreCase("default")) {
            setBuildable(true);
        } else if (getRequiredJDK().equalsIgnoreCase("1.5")) {
            /* determine the current java env version */
            final String version = JavaEnvUtils.getJavaVersion();
            if (version.equalsIgnoreCase(getRequiredJDK())) {
                setBuildable(true);
            } else {
                setBuildable(false);
            }
        } else {
            if (!getRequiredJDK().equalsIgnoreCase("1.4")) {
                throw new BuildException("Invalid value set for attribute requiredJDK" + "\n in source with id: " +
                        getId() + " in component definition with id: " + getComponent().getId() + "\n" +
                        "Acceptable values are " + "1.3, 1.4 and 1.5");
            }
            setBuildable(true);
        }
    } /* end method determineBuildable */

    /**
     * Return the componentDefinition
     * @return component definition
     */
    public ComponentDefinition getComponentDefinition() {
        return componentDefinition;
    }
} /* end class ArtifactDefinition */
