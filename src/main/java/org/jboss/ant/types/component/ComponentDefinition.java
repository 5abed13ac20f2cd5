package org.jboss.ant.types.component;

import java.io.File;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.types.Path;
import org.jboss.ant.targets.AbstractTargetDefinitionTarget;
import org.jboss.ant.targets.ComponentDefinitionTarget;
import org.jboss.ant.targets.ShowTarget;
import org.jboss.ant.targets.SourceTarget;
import org.jboss.ant.types.DynamicType;
import org.jboss.ant.types.Source;
import org.jboss.ant.types.build.Component;
import org.jboss.ant.types.target.TargetDefinition;
import org.jboss.ant.types.target.TargetInsertionDefinition;
import org.jboss.ant.util.FileUtil;

/**
 * The component definition
 */
@SuppressWarnings("unchecked")
public class ComponentDefinition
        extends Source {
    /**
     * Field component
     */
    private String component;

    /**
     * Field artifactDefinitions
     */
    private Vector artifactDefinitions = new Vector();

    /**
     * Field sourceDefinitions
     */
    private Vector sourceDefinitions = new Vector();

    /**
     * Field resourceDefinitions
     */
    private Vector resourceDefinitions = new Vector();

    /**
     * Field generatedSourceDefinitions
     */
    private Vector generatedSourceDefinitions = new Vector();

    /**
     * Field targetInsertionDefinitions
     */
    private Vector targetInsertionDefinitions = new Vector();

    /**
     * Field classPathDefinitions
     */
    private Vector classPathDefinitions = new Vector();

    /**
     * Field targetMap
     */
    private Hashtable targetMap = new Hashtable();

    /**
     * Field requiredJDK
     */
    private String requiredJDK;

    /**
     * Field componentDefinitionInstance
     */
    private static ComponentDefinition componentDefinitionInstance;

    /**
     * Return the single component definition instance.
     * @return componentDefinitionInstance
     */
    public static ComponentDefinition getComponentDefinition() {
        // Null until the first ComponentDefinition is constructed.
        return componentDefinitionInstance;
    } /* end method getComponentDefinition */

    /**
     * Constructor
     */
    public ComponentDefinition() {
        // Only one component definition may exist. A second construction fails, and nothing in
        // this class clears the static instance.
        if (componentDefinitionInstance != null) {
            throw new BuildException("Duplicate component definition");
        } /* end if */
        componentDefinitionInstance = this;
    } /* end constructor ComponentDefinition */

    public Component getComponent() {
        return (Component)resolve("component", component, Component.class);
    }

    public String getComponentName() {
        return component;
    }

    public void setComponent(final String component) {
        this.component = component;
        if (log.isTraceEnabled()) {
            log.trace("Set component: " + component);
        } /* end if */
        // The component reference is resolved as soon as the attribute is set, and it gets a back
        // link to this definition.
        getComponent().setComponentDefinition(this);
    } /* end method setComponent */

    public Vector getSources() {
        return sourceDefinitions;
    }

    public void addSource(final SourceDefinition sourceDefinition) {
        sourceDefinitions.add(sourceDefinition);
        sourceDefinition.setComponentDefinition(this);
        if (log.isTraceEnabled()) {
            log.trace("Added source " + sourceDefinition.toShortString());
        } /* end if */
    } /* end method addSource */

    /**
     * Add classPathDefinition
     * @param classPathDefinition defn
     */
    public void addClassPathDefinition(final ClassPathDefinition classPathDefinition) {
        // Goes into the same list as addClassPathDef, so either element name registers a classpath
        // definition the same way.
        classPathDefinitions.add(classPathDefinition);
        classPathDefinition.setComponentDefinition(this);
        if (log.isTraceEnabled()) {
            log.trace("Added classPathDefinition " + classPathDefinition.toShortString());
        } /* end if */
    } /* end method addClassPathDefinition */

    public Vector getResources() {
        return resourceDefinitions;
    }

    public void addResource(final ResourceDefinition resourceDefinition) {
        resourceDefinitions.add(resourceDefinition);
        resourceDefinition.setComponentDefinition(this);
        if (log.isTraceEnabled()) {
            log.trace("Added resource " + resourceDefinition.toShortString());
        } /* end if */
    } /* end method addResource */

    /**
     * Add targetInsertionDefinition
     * @param targetInsertionDefinition definition
     */
    public void addTargetInsertionDefinition(final TargetInsertionDefinition targetInsertionDefinition) {
        // The back link is set before the definition joins the list.
        targetInsertionDefinition.setComponentDefinition(this);
        targetInsertionDefinitions.add(targetInsertionDefinition);
        if (log.isTraceEnabled()) {
            log.trace("Added targetInsertionDefintion " + targetInsertionDefinition.toShortString());
        } /* end if */
    } /* end method addTargetInsertionDefinition */

    /**
     * Return targetInsertionDefinitions
     * @return targetInsertionDefinitions
     */
    public Vector getTargetInsertionDefinitions() {
        return targetInsertionDefinitions;
    }

    public Vector getGeneratedSources() {
        return generatedSourceDefinitions;
    }

    public void addGeneratedSource(final GeneratedSourceDefinition generatedSourceDefinition) {
        generatedSourceDefinitions.add(generatedSourceDefinition);
        generatedSourceDefinition.setComponentDefinition(this);
        if (log.isTraceEnabled()) {
            log.trace("Added generated source " + generatedSourceDefinition.toShortString());
        } /* end if */
    } /* end method addGeneratedSource */

    public Vector getArtifacts() {
        return artifactDefinitions;
    }

    public void addArtifactDef(final ArtifactDefinition artifactDefinition) {
        artifactDefinitions.add(artifactDefinition);
        artifactDefinition.setComponentDefinition(this);
    }

    /**
     * Add classPathDef
     * @param classPathDefinition definition
     */
    public void addClassPathDef(final ClassPathDefinition classPathDefinition) {
        classPathDefinitions.add(classPathDefinition);
        classPathDefinition.setComponentDefinition(this);
        if (log.isTraceEnabled()) {
            log.trace("Added classpathdefinition " + classPathDefinition.toShortString());
        } /* end if */
    } /* end method addClassPathDef */

    public File getOutput() {
        return getComponent().getOutput();
    }

    /**
     * The order matters. generateTargets fills targetMap, and the resource, source and artifact
     * steps need it through addDependency, which throws when a target name has no entry. Target
     * insertions run after all targets exist, because they look targets up in the project by name.
     */
    public void generate() {
        /* validate the structure */
        validate();

        /* generate default targets */
        generateTargets();

        /* add targets to handle resources */
        generateResourceTargets();

        /* add targets to handle generated sources */
        generateGeneratedSourceTargets();

        /* add targets to handle java sources */
        generateSourceTargets();

        /* add targets to handle component artifacts */
        generateArtifactTargets();

        /* add structural modifications to the build scripts */
        generateTargetInsertions();

        /* generate classpaths */
        generateClassPaths();

        /* add special target */
        addTarget(new ShowTarget(this));
    } /* end method generate */

    /**
     * Validates the referenced component first, then every child list, each through the inherited
     * validate.
     */
    protected void doValidate() {
        getComponent().validate();
        validate(sourceDefinitions);
        validate(artifactDefinitions);
        validate(resourceDefinitions);
        validate(generatedSourceDefinitions);
        validate(targetInsertionDefinitions);
        validate(classPathDefinitions);
    } /* end method doValidate */

    protected void appendIdentity(final StringBuffer buffer) {
        super.appendIdentity(buffer);
        buffer.append(" component=").append(component);
    } /* end method appendIdentity */

    protected void toString(final StringBuffer buffer) {
        super.toString(buffer);
        buffer.append(" component=").append(component);
        // Child lists appear in the string only when they are non-empty.
        if (sourceDefinitions.size() > 0) {
            buffer.append(" sources=").append(sourceDefinitions);
        } /* end if */
        if (artifactDefinitions.size() > 0) {
            buffer.append(" artifactDefs=").append(artifactDefinitions);
        } /* end if */
    } /* end method toString */

    /**
     * get description
     * @return description
     */
    public String getDescription() {
        // Description fallback order: this definition's own, then the component's, then the
        // build's. The result can still be null.
        String description = super.getDescription();
        if (description == null) {
            description = getComponent().getDescription();
        }
        if (description == null) {
            description = getComponent().getBuild().getDescription();
        }
        return description;
    } /* end method getDescription */

    /**
     * generate targets
     */
    protected void generateTargets() {
        /* locate the target definitions */
        final Vector definitions = getComponent().getTargetDefinitions();

        /* generate the targets */
        for (int i = 0; i < definitions.size(); i++) {

            /* locate the target definition */
            final TargetDefinition definition = (TargetDefinition)definitions.get(i);

            /* locate dynamic types */
            final List components = definition.getComponent();

            /* ignore if no component types specified */
            if (components == null) {
                // A target definition without component types gets no entry in targetMap. Any
                // source or artifact target generated for it later then fails in addDependency.
                continue;
            } /* end if */

            /* generate a target if any apply */
            ComponentDefinitionTarget target = null;
            // Only the first dynamic type that applies contributes depends, and at most one target
            // is made per target definition.
            for (int j = 0; j < components.size(); j++) {
                final DynamicType dynamicType = (DynamicType)components.get(j);
                if (dynamicType.applies(this)) {
                    /* create if necessary */
                    if (target == null) {
                        /* create the target */
                        target = new ComponentDefinitionTarget(this, definition);

                        /* add the target to the component definition */
                        addTarget(target);

                        /* keep track of these as we need them later */
                        targetMap.put(definition.getTarget(), target);
                    } /* end if */
                    addDepends(target, dynamicType);
                    break;
                } /* end if */
            } /* end for */
        } /* end for */
    } /* end method generateTargets */

    /**
     * generate the targets of a source, resource or generated source
     * @param source the source
     * @param element the name of its dynamic types in the target definitions
     */
    protected void generateTargets(final Source source, final String element) {
        final Vector definitions = getComponent().getTargetDefinitions();
        for (int i = 0; i < definitions.size(); i++) {
            final TargetDefinition definition = (TargetDefinition)definitions.get(i);
            final List dynamicTypes = definition.getElement(element);
            if (dynamicTypes == null) {
                continue;
            } /* end if */

            /* the first dynamic type that applies makes the target */
            for (int j = 0; j < dynamicTypes.size(); j++) {
                final DynamicType dynamicType = (DynamicType)dynamicTypes.get(j);
                if (dynamicType.applies(source)) {
                    final SourceTarget target = new SourceTarget(source, definition);
                    addDependency(target);
                    addDepends(target, dynamicType);
                    break;
                } /* end if */
            } /* end for */
        } /* end for */
    } /* end method generateTargets */

    /**
     * generate targetinsertions
     */
    protected void generateTargetInsertions() {
        final Vector targetInsertions = getTargetInsertionDefinitions();
        for (int i = 0; i < targetInsertions.size(); i++) {
            final TargetInsertionDefinition targetInsertion =
                    (TargetInsertionDefinition)targetInsertions.get(i);
            // The insertion names an existing project target, which must be a
            // ComponentDefinitionTarget. A name that isn't found stops the build, naming the
            // component.
            final ComponentDefinitionTarget target = (ComponentDefinitionTarget)getProject().getTargets().get(targetInsertion.
                    getTarget());
            if (target == null)
                throw new BuildException("Unable to find a target with name " + targetInsertion.getTarget() +
                        " for componentdef " + getComponent().getId());
            target.addDependency(targetInsertion.getDepends());
        }
    } /* end method generateTargetInsertions */

    /**
     * generate classpaths
     */
    protected void generateClassPaths() {
        final Vector classPaths = getClassPathDefinitions();
        for (int i = 0; i < classPaths.size(); i++) {
            final ClassPathDefinition classPathDefinition = (ClassPathDefinition)classPaths.get(i);
            // One Path per classpath definition, with files added in getClasspath order. Storing
            // it under the definition's id replaces any earlier reference with that id.
            final Path path = new Path(getProject());
            final List classpathList = classPathDefinition.getClasspath();
            for (int j = 0; j < classpathList.size(); j++) {
                path.setLocation((File)classpathList.get(j));
            }
            getProject().getReferences().put(classPathDefinition.getId(), path);
        }
    } /* end method generateClassPaths */

    /**
     * generate source target
     */
    protected void generateSourceTargets() {
        final Vector sources = getSources();
        for (int i = 0; i < sources.size(); i++) {
            final SourceDefinition source = (SourceDefinition)sources.get(i);
            source.generateTargets();
        }
    } /* end method generateSourceTargets */

    /**
     * generateResourcetargets
     */
    protected void generateResourceTargets() {
        final Vector resources = getResources();
        for (int i = 0; i < resources.size(); i++) {
            final ResourceDefinition resource = (ResourceDefinition)resources.get(i);
            resource.generateTargets();
        }
    } /* end method generateResourceTargets */

    /**
     * generate generated source targets
     */
    protected void generateGeneratedSourceTargets() {
        final Vector generatedSources = getGeneratedSources();
        for (int i = 0; i < generatedSources.size(); i++) {
            final GeneratedSourceDefinition genSource = (GeneratedSourceDefinition)generatedSources.get(i);
            genSource.generateTargets();
        }
    } /* end method generateGeneratedSourceTargets */

    /**
     * generate artifacttargets
     */
    protected void generateArtifactTargets() {
        final Vector artifacts = getArtifacts();
        for (int i = 0; i < artifacts.size(); i++) {
            final ArtifactDefinition artifact = (ArtifactDefinition)artifacts.get(i);
            artifact.generateTargets();
        }
    } /* end method generateArtifactTargets */

    /**
     * add a dependency
     * @param target the target
     */
    protected void addDependency(final AbstractTargetDefinitionTarget target) {
        /* add the target */
        addTarget(target);

        /* locate components target */
        final TargetDefinition targetDefinition = target.getTargetDefinition();
        // The target name is the key into targetMap. The matching component-level target gains
        // this target as a dependency, so running it also runs every per-source, resource and
        // artifact target of that definition.
        final String targetName = targetDefinition.getTarget();
        final ComponentDefinitionTarget componentsTarget = (ComponentDefinitionTarget)targetMap.get(targetName);
        if (componentsTarget == null)
            throw new BuildException("No components target for " + targetDefinition);

        /* add the dependency */
        componentsTarget.addDependency(target.getName());

        if (log.isTraceEnabled()) {
            log.trace("Added components dependency " + target.getName() + " for " + targetDefinition);
        } /* end if */
    } /* end method addDependency */

    /**
     * get source path
     * @param name the name
     * @return the source path
     */
    protected String getSourcePath(final String name) {
        // Joined with a forward slash: a source path "src/main" and name "org" give
        // "src/main/org".
        return getComponent().getSourcePath() + "/" + name;
    } /* end method getSourcePath */

    /**
     * get resource path
     * @param name the name
     * @return the resource path
     */
    protected String getResourcePath(final String name) {
        return getComponent().getResourcePath() + "/" + name;
    } /* end method getResourcePath */

    /**
     * get test path
     * @param name the name
     * @return the test path
     */
    protected String getTestPath(final String name) {
        return getComponent().getTestPath() + "/" + name;
    } /* end method getTestPath */

    /**
     * get class output
     * @param name file
     * @return the resolved output file
     */
    protected File getClassOutput(final String name) {
        final File output = getOutput();
        // Resolved in two steps, output, then the component's classes path, then name: for example
        // output "out", classes path "classes", name "A.class".
        final File classes = FileUtil.resolve(output, getComponent().getClassesPath());
        return FileUtil.resolve(classes, name);
    } /* end method getClassOutput */

    /**
     * get resource output
     * @param name file
     * @return the resolved output file
     */
    protected File getResourceOutput(final String name) {
        final File output = getOutput();
        // Resolved the same way as getClassOutput, with the component's resource output path as
        // the middle step.
        final File resources = FileUtil.resolve(output, getComponent().getResourceOutputPath());
        return FileUtil.resolve(resources, name);
    } /* end method getResourceOutput */

    /**
     * get generated source output
     * @param name file
     * @return the resolved output file
     */
    protected File getGeneratedSourceOutput(final String name) {
        final File output = getOutput();
        // Resolved the same way as getClassOutput, with the generated source output path as the
        // middle step.
        final File resources = FileUtil.resolve(output, getComponent().getGeneratedSourceOutputPath());
        return FileUtil.resolve(resources, name);
    } /* end method getGeneratedSourceOutput */

    /**
     * @return Returns the classPathDefinitions.
     */
    public Vector getClassPathDefinitions() {
        return classPathDefinitions;
    }

} /* end class ComponentDefinition */
