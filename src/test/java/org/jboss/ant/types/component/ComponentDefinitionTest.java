/*
 * Tests target generation end to end. Each test writes a copy of the test build file, optionally
 * with one fragment swapped, and lets Ant configure it. It then inspects the generated targets,
 * their depends and descriptions, project references and the captured log. Configuring alone runs
 * the file's top-level tasks, so targets and references exist before any target executes, and
 * build errors surface from configure itself.
 */
package org.jboss.ant.types.component;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.apache.tools.ant.Target;
import org.apache.tools.ant.types.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The generation of a component's targets, through Ant's own parsing of a test build file.
 */
public class ComponentDefinitionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each configure call replaces both, so the helpers and assertions below see only the latest
     * configuration.
     */
    private Project project;
    private ByteArrayOutputStream out;

    /**
     * configure a project from the test build file, with one fragment replaced
     */
    private Project configure(final String from, final String to) throws Exception {
        /* the component definition instance lives as long as the JVM */
        final Field instance = ComponentDefinition.class.getDeclaredField("componentDefinitionInstance");
        // Clears the static instance so a definition left by an earlier test, or by an earlier
        // configure in the same test, is not reused.
        instance.setAccessible(true);
        instance.set(null, null);

        final String xml = new String(Files.readAllBytes(
                Paths.get(getClass().getResource("/component-build.xml").toURI())), "UTF-8");
        // Fails early when the fragment is absent, because replace would then leave the file
        // unchanged and the test would silently check the wrong build.
        assertTrue(from, xml.contains(from));
        final File file = new File(folder.getRoot(), "build.xml");
        Files.write(file.toPath(), xml.replace(from, to).getBytes("UTF-8"));

        project = new Project();
        out = new ByteArrayOutputStream();
        final DefaultLogger logger = new DefaultLogger();
        // Output and error share one buffer at INFO level, so echo lines, target headers and
        // show's log all land in out.
        logger.setOutputPrintStream(new PrintStream(out));
        logger.setErrorPrintStream(new PrintStream(out));
        logger.setMessageOutputLevel(Project.MSG_INFO);
        project.addBuildListener(logger);
        project.init();
        ProjectHelper.configureProject(project, file);
        return project;
    }

    private Project configure() throws Exception {
        // With the same fragment on both sides, the file is written unchanged.
        return configure("", "");
    }

    private Target target(final String name) {
        return (Target)project.getTargets().get(name);
    }

    private String dependencies(final String name) {
        // Lists the target's depends in their declared order, for example [y] for compile.main.
        return Collections.list(target(name).getDependencies()).toString();
    }

    private void assertFails(final String from, final String to, final String message) throws Exception {
        try {
            configure(from, to);
            // fail throws an AssertionError, which the catch below does not take, so a
            // configuration that succeeds fails the test.
            fail("no failure for " + to);
        } catch (final BuildException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }

    @Test
    public void componentTargets() throws Exception {
        configure().executeTarget("compile");
        assertEquals("Build desc", target("compile").getDescription());
        assertTrue(out.toString().contains("[echo] c1"));
        assertFalse(out.toString().contains("[echo] c0"));
        assertFalse(out.toString().contains("[echo] c2"));

        // show logs the component definition's toString at INFO; it shows id=null, so the
        // componentdef was configured without an id.
        project.executeTarget("show");
        assertTrue(out.toString(), out.toString().contains("ComponentDefinition id=null component=core"
                + " sources=[SourceDefinition id=main, SourceDefinition id=test]"
                + " artifactDefs=[ArtifactDefinition id=a1 artifact=LIB, ArtifactDefinition id=a2 artifact=new]"));
    }

    @Test
    public void sourceTargets() throws Exception {
        configure().executeTarget("compile");
        // Each source target is named compile plus a dot plus its source id, and takes the depends
        // of the element that matched it.
        assertEquals("[c1, compile.etc, compile.beans, compile.main, compile.test, ins]", dependencies("compile"));
        assertEquals("[y]", dependencies("compile.main"));
        assertEquals("[x]", dependencies("compile.test"));
        assertTrue(out.toString().contains("[echo] r"));
        assertTrue(out.toString().contains("[echo] g"));
    }

    @Test
    public void artifactTargets() throws Exception {
        configure().executeTarget("jar");
        // Artifact targets are named jar plus a dot plus the artifact definition's target name,
        // and follow compile in jar's depends.
        assertEquals("[compile, jar.lib.jar, jar.new.jar]", dependencies("jar"));
        assertEquals("[make-jar]", dependencies("jar.lib.jar"));
        assertEquals("[skip-jar]", dependencies("jar.new.jar"));
        assertTrue(out.toString().contains("[echo] skip-jar"));
    }

    @Test
    public void artifactRules() throws Exception {
        configure();
        assertEquals("Build desc", target("jar.lib.jar").getDescription());
        assertEquals("Artifact desc", target("jar.new.jar").getDescription());
        final File classes = new File(project.getBaseDir(), "out/classes");
        // getClasspath joins the class outputs of the included sources with a single space.
        assertEquals(new File(classes, "main") + " " + new File(classes, "test"),
                ((ArtifactDefinition)project.getReference("a1")).getClasspath());

        // Once the build's description is removed, jar.lib.jar falls back to lib.
        configure(" description=\"Build desc\"", "");
        assertEquals("lib", target("jar.lib.jar").getDescription());
    }

    @Test
    public void classPaths() throws Exception {
        configure();
        final File output = new File(project.getBaseDir(), "out");
        assertArrayEquals(new String[] {new File(output, "classes/test").getPath(), new File(output, "new.jar").getPath()},
                ((Path)project.getReference("cp")).list());
        assertArrayEquals(new String[] {new File(output, "gen/beans").getPath()},
                ((Path)project.getReference("cp2")).list());
    }

    @Test
    public void targetInsertions() throws Exception {
        configure().executeTarget("compile");
        final String log = out.toString();
        // DefaultLogger writes a new line and the target name with a colon as each target starts,
        // so comparing indexes checks that compile.test runs before ins and ins before compile.
        assertTrue(log, log.indexOf("\ncompile.test:") < log.indexOf("\nins:"));
        assertTrue(log, log.indexOf("\nins:") < log.indexOf("\ncompile:"));
        assertTrue(log, log.contains("[echo] ins " + new File(project.getBaseDir(), "out/classes/test")));
    }

    @Test
    public void errorsStopTheBuild() throws Exception {
        // Each case swaps one fragment and expects configure to stop with a BuildException whose
        // message holds the given text.
        assertFails("componentdef component=\"core\"", "componentdef component=\"nope\"",
                "Unable to resolve component with id: nope");
        // A second componentdef placed before generate is reported as a duplicate.
        assertFails("<generate/>", "<componentdef component=\"core\"/><generate/>", "Duplicate component definition");
        assertFails("<targetdef target=\"jar\">", "<targetdef target=\"test\"><source/></targetdef><targetdef target=\"jar\">",
                "No components target for TargetDefinition id=null target=test");
        assertFails("id=\"a1\"", "id=\"a1\" requiredJDK=\"1.3\"", "Invalid value set for attribute requiredJDK");
        assertFails("artifact=\"new\"", "artifact=\"nope\"", "Unable to resolve artifact with id: nope");
        assertFails("input=\"test,a2\"", "input=\"test,zz\"", "Unable to resolve input with id: zz");
        // A target insertion that names a target the project does not have fails during
        // configuration.
        assertFails("target=\"compile\" depends=\"ins\"", "target=\"T\" depends=\"ins\"",
                "Unable to find a target with name T for componentdef core");
    }

}
