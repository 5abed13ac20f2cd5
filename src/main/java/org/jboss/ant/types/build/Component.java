/*
 * Describes one component of a build as settable paths, an output directory and its artifacts, and
 * reaches the build's target definitions through the build that adopted it. Build.addComponent
 * sets that link. addArtifact links each artifact back, so Artifact.getOutput can resolve the
 * artifact's name against this component's output.
 */
package org.jboss.ant.types.build;

import java.io.File;
import java.util.Vector;

import org.jboss.ant.types.AbstractDataType;
import org.jboss.ant.types.component.ComponentDefinition;

/**
 * A component of the build, found by its id: its paths and artifacts.
 */
@SuppressWarnings("unchecked")
public class Component
        extends AbstractDataType {
    /**
     * Fields
     */
    private Build build;
    private ComponentDefinition componentDefinition;
    private Vector artifacts = new Vector();
    private File output;
    private String sourcePath;
    private String resourcePath;
    private String testPath;
    private String classesPath;
    private String resourceOutputPath;
    private String generatedSourceOutputPath;

    public Build getBuild() {
        return build;
    }

    /**
     * Package-private, so within the shown code only Build.addComponent sets the link; until then
     * build is null.
     */
    void setBuild(final Build build) {
        this.build = build;
    }

    /**
     * Returns the build's own Vector, not a copy, so changes made through it reach the build.
     * Before addComponent, the null build makes this throw NullPointerException.
     */
    public Vector getTargetDefinitions() {
        return build.getTargetDefinitions();
    }

    public void setComponentDefinition(final ComponentDefinition componentDefinition) {
        this.componentDefinition = componentDefinition;
    }

    /**
     * Also sets the back link, so the artifact's output resolves under this component's output:
     * name lib.jar with output /b/out gives /b/out/lib.jar.
     */
    public void addArtifact(final Artifact artifact) {
        artifacts.add(artifact);
        artifact.setComponent(this);
    }

    public Vector getArtifacts() {
        return artifacts;
    }

    public File getOutput() {
        return output;
    }

    public void setOutput(final File output) {
        this.output = output;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(final String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(final String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public String getTestPath() {
        return testPath;
    }

    public void setTestPath(final String testPath) {
        this.testPath = testPath;
    }

    public String getClassesPath() {
        return classesPath;
    }

    public void setClassesPath(final String classesPath) {
        this.classesPath = classesPath;
    }

    public String getResourceOutputPath() {
        return resourceOutputPath;
    }

    public void setResourceOutputPath(final String resourceOutputPath) {
        this.resourceOutputPath = resourceOutputPath;
    }

    public String getGeneratedSourceOutputPath() {
        return generatedSourceOutputPath;
    }

    public void setGeneratedSourceOutputPath(final String generatedSourceOutputPath) {
        this.generatedSourceOutputPath = generatedSourceOutputPath;
    }

} /* end class Component */
