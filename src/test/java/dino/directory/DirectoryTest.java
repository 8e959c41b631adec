/*
 * Exercises the directory bean through one embedded container shared by all tests, checking ID
 * numbering, copy semantics, deletion, reset, error messages and concurrent creation. Before each
 * test the container injects the bean into the new test instance and the directory is reset, so
 * each test starts empty, though the ID counter carries on across resets.
 */
package dino.directory;

import static org.junit.Assert.*;

import dino.api.BadAddressException;
import dino.api.Notebook;
import dino.api.NotebookAlreadyExistsException;
import dino.api.NotebookNotFoundException;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.ejb.EJB;
import javax.ejb.embeddable.EJBContainer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The bean's jobs, called through its business interface in the embedded container.
 */
public class DirectoryTest {

    private static EJBContainer container;

    @EJB
    private dino.api.Directory directory;

    @BeforeClass
    public static void start() {
        container = EJBContainer.createEJBContainer();
    }

    @AfterClass
    public static void stop() {
        container.close();
    }

    @Before
    public void inject() throws Exception {
        // JUnit makes a new instance per test, so each one must be bound again to get its
        // directory field filled.
        container.getContext().bind("inject", this);
        directory.reset();
    }

    /**
     * Returns the number after the nb- prefix, so nb-7 gives 7; the assert message shows the ID
     * when the prefix is absent.
     */
    private static int seq(String id) {
        assertTrue(id, id.startsWith("nb-"));
        return Integer.parseInt(id.substring(3));
    }

    @Test
    public void createAndGet() throws Exception {
        String a = directory.createNotebook("A", "http://a.example/");
        String b = directory.createNotebook("B", "http://b.example/");
        // IDs are numbered in creation order, one apart.
        assertEquals(seq(a) + 1, seq(b));
        Notebook nb = directory.getNotebook(b);
        assertEquals(b, nb.getId());
        assertEquals("B", nb.getTitle());
        assertEquals("http://b.example/", nb.getPrimaryNotebookUrl());
    }

    @Test
    public void getMissingOrUnknown() {
        assertNull(directory.getNotebook("nb-0"));
        assertNull(directory.getNotebook(""));
    }

    @Test
    public void listInOrderAsCopies() throws Exception {
        String a = directory.createNotebook("A", "http://a.example/");
        String b = directory.createNotebook("B", "http://b.example/");
        List<Notebook> all = directory.getAllNotebooks();
        assertEquals(2, all.size());
        assertEquals(a, all.get(0).getId());
        assertEquals(b, all.get(1).getId());
        // Edits to returned notebooks must not reach the stored entries, which the two reads below
        // confirm.
        all.get(0).setTitle("changed");
        directory.getNotebook(a).setTitle("changed");
        assertEquals("A", directory.getNotebook(a).getTitle());
        assertEquals("A", directory.getAllNotebooks().get(0).getTitle());
    }

    @Test
    public void delete() throws Exception {
        String a = directory.createNotebook("A", "http://a.example/");
        String b = directory.createNotebook("B", "http://b.example/");
        directory.deleteNotebook(a);
        // An empty ID is accepted without an exception, unlike the already deleted ID below.
        directory.deleteNotebook("");
        assertNull(directory.getNotebook(a));
        assertEquals(1, directory.getAllNotebooks().size());
        assertEquals(b, directory.getAllNotebooks().get(0).getId());
        try {
            directory.deleteNotebook(a);
            fail();
        } catch (NotebookNotFoundException e) {
            assertEquals("notebook/" + a, e.getMessage());
        }
    }

    @Test
    public void resetKeepsCounting() throws Exception {
        String a = directory.createNotebook("A", "http://a.example/");
        directory.reset();
        assertTrue(directory.getAllNotebooks().isEmpty());
        assertNull(directory.getNotebook(a));
        // reset clears entries but not the counter: if a was nb-4, the next create returns nb-5.
        assertEquals(seq(a) + 1, seq(directory.createNotebook("A", "http://a.example/")));
    }

    @Test
    public void createErrors() throws Exception {
        String a = directory.createNotebook("A", "http://a.example/");
        try {
            directory.createNotebook("A", "http://other.example/");
            fail();
        } catch (NotebookAlreadyExistsException e) {
            assertEquals("notebook/" + a + " already has title 'A'", e.getMessage());
        }
        try {
            directory.createNotebook("B", "");
            fail();
        } catch (BadAddressException e) {
            assertEquals("no primary URL", e.getMessage());
        }
        try {
            // A URL without a scheme is rejected with the parse error as its cause.
            directory.createNotebook("B", "no scheme");
            fail();
        } catch (BadAddressException e) {
            assertTrue(e.getCause() instanceof MalformedURLException);
        }
        // An empty title yields null instead of an exception, and no notebook is added.
        assertNull(directory.createNotebook("", "http://b.example/"));
        assertEquals(1, directory.getAllNotebooks().size());
    }

    @Test
    public void concurrentCreates() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(8);
        List<Future<String>> ids = new ArrayList<Future<String>>();
        for (int i = 0; i < 400; i++) {
            // Titles repeat every 200 tasks, so i of 0 and 200 both use T0 and each title is
            // submitted twice.
            String title = "T" + i % 200;
            ids.add(pool.submit(() -> directory.createNotebook(title, "http://t.example/")));
        }
        Set<String> distinct = new HashSet<String>();
        for (Future<String> id : ids) {
            try {
                // A false add would mean two creates got the same ID.
                assertTrue(distinct.add(id.get()));
            } catch (ExecutionException e) {
                assertTrue(e.getCause() instanceof NotebookAlreadyExistsException);
            }
        }
        pool.shutdown();
        // Exactly one create per title succeeds, giving 200 distinct IDs and 200 stored notebooks.
        assertEquals(200, distinct.size());
        assertEquals(200, directory.getAllNotebooks().size());
    }
}
