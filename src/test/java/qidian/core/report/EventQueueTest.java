package qidian.core.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Event files waiting for a second upload try: the newest comes back first, an empty queue gives null. */
public class EventQueueTest {

    @Test
    public void failedFilesComeBackNewestFirst() {
        EventQueue.instance = null;
        EventQueue queue = EventQueue.getInstance();
        queue.add("/files/qidian/uelog/100");
        queue.add("/files/qidian/uelog/200");
        queue.push("/files/qidian/uelog/300");

        assertEquals("/files/qidian/uelog/300", queue.poll());
        assertEquals("/files/qidian/uelog/200", queue.poll());
        assertEquals("/files/qidian/uelog/100", queue.poll());
        assertNull("ReportManager stops resending on an empty queue", queue.poll());
    }
}
