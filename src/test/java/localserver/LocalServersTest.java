package localserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.api.services.calendar.model.Events;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import kr.co.cysaria.schmemo.util.GoogleApiRoot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The Drive and Calendar replacements answer the real client libraries, through the root-URL setting. */
public class LocalServersTest {

    private static final String QUERY = "name contains 'nabiDriveBackup' and trashed=false";

    @Before
    public void start() throws Exception {
        LocalServers.start();
    }

    @After
    public void stop() {
        LocalServers.stop();
    }

    @Test
    public void driveKeepsAnUploadedFileUntilDeleted() throws Exception {
        Drive drive = GoogleApiRoot.apply(new Drive.Builder(new NetHttpTransport(), new GsonFactory(), null)).setApplicationName("test").build();
        byte[] content = "zip bytes".getBytes(StandardCharsets.UTF_8);

        String id = drive.files().create(new File().setName("nabiDriveBackup"),
                new ByteArrayContent("application/octet-stream", content)).setFields("id").execute().getId();
        FileList list = drive.files().list().setSpaces("drive").setFields("files(id, name, modifiedTime)")
                .setQ(QUERY).setOrderBy("modifiedTime desc").execute();
        ByteArrayOutputStream download = new ByteArrayOutputStream();
        drive.files().get(id).executeMediaAndDownloadTo(download);
        drive.files().delete(id).execute();

        assertEquals(1, list.getFiles().size());
        assertEquals(id, list.getFiles().get(0).getId());
        assertEquals("nabiDriveBackup", list.getFiles().get(0).getName());
        assertNotNull(list.getFiles().get(0).getModifiedTime());
        assertArrayEquals(content, download.toByteArray());
        assertTrue(drive.files().list().setQ(QUERY).execute().getFiles().isEmpty());
    }

    @Test
    public void calendarListsTheInstancesOfAnInsertedEvent() throws Exception {
        Calendar calendar = GoogleApiRoot.apply(new Calendar.Builder(new NetHttpTransport(), new GsonFactory(), null)).setApplicationName("test").build();
        Event event = new Event().setSummary("Study")
                .setStart(new EventDateTime().setDate(new DateTime("2024-05-01")))
                .setEnd(new EventDateTime().setDate(new DateTime("2024-05-02")))
                .setRecurrence(Collections.singletonList("RRULE:FREQ=WEEKLY;UNTIL=20240512T235959Z;BYDAY=WE,SA"));

        String id = calendar.events().insert("primary", event).execute().getId();
        Events events = calendar.events().list("primary").setSingleEvents(true).setMaxResults(200).execute();

        assertEquals(4, events.getItems().size());
        assertEquals(id + "_20240504", events.getItems().get(1).getId());
        assertEquals("2024-05-11", events.getItems().get(3).getStart().getDate().toString());
        assertEquals("Study", events.getItems().get(3).getSummary());
        assertNotNull(events.getNextSyncToken());
    }
}
