/*
 * Runs the app's HTTP client against a local content server started before each test. The get
 * helper turns the client's callback into a Result and blocks until the callback has run. Paged
 * sleep lists, error codes and a file download are checked against what the server holds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalnevo.smart.bean.sleep.SleepListPageBean;

import host.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/** The app's HTTP client against the content server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestManagerTest {

    private HttpRequestManager http;

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        http = HttpRequestManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The outcome of one request: data or the failure code. */
    static class Result<T> {
        /**
         * Null when the request failed; code is 0 on success, or otherwise the failure code.
         */
        T data;
        Integer code;
    }

    static <T> Result<T> get(HttpRequestManager http, String path, Map<String, String> params, Type type) {
        Result<T> r = new Result<>();
        // A one-element array, so that the anonymous callback can set it while the variable stays
        // effectively final.
        boolean[] done = {false};
        http.<T>getJson(path, params, type, new HttpRequestManager.RequestCallback<T>() {
            @Override
            public void onSuccess(T data) {
                r.data = data;
                r.code = 0;
                done[0] = true;
            }

            @Override
            public void onFail(int code, String msg) {
                r.code = code;
                done[0] = true;
            }
        });
        // Blocks until either callback has run.
        TestWait.until(() -> done[0]);
        return r;
    }

    private Result<SleepListPageBean> page(String tab, int page) {
        Map<String, String> p = new HashMap<>();
        p.put("tabId", tab);
        p.put("page", String.valueOf(page));
        p.put("pageSize", "10");
        return get(http, "api/sleep/list", p, SleepListPageBean.class);
    }

    @Test
    public void pagesCarryTheirSliceAndTheLastSaysNoMore() {
        Result<SleepListPageBean> first = page("1", 1);
        assertEquals(10, first.data.getList().size());
        // With pageSize 10, tab 1 holds 23 items with ids 101 to 123: page 3 starts at index 20,
        // which is id 121, and holds the last 3 items.
        assertEquals(101, first.data.getList().get(0).getId());
        assertTrue(first.data.isHasMore());
        Result<SleepListPageBean> last = page("1", 3);
        assertEquals(3, last.data.getList().size());
        assertEquals(121, last.data.getList().get(0).getId());
        assertFalse(last.data.isHasMore());
        // A page past the end is empty and is not a failure.
        assertTrue(page("1", 4).data.getList().isEmpty());
    }

    @Test
    public void unknownTabIsEmptyAndUnknownProjectIsNoData() {
        Result<SleepListPageBean> r = page("99", 1);
        assertTrue(r.data.getList().isEmpty());
        assertFalse(r.data.isHasMore());
        Map<String, String> p = new HashMap<>();
        p.put("pid", "77");
        p.put("vid", "1");
        // An unknown project fails with NO_DATA, while an unknown path fails with the HTTP status
        // 404.
        assertEquals(Integer.valueOf(HttpRequestManager.NO_DATA), get(http, "api/project", p, Object.class).code);
        assertEquals(Integer.valueOf(404), get(http, "api/nothing", null, Object.class).code);
    }

    @Test
    public void downloadsAFileTheListPointsAt() throws Exception {
        String url = page("2", 1).data.getList().get(0).getMusicUrl();
        assertTrue(url.startsWith(http.getBaseUrl() + "files/"));
        File f = http.downloadFile(url, new File(RuntimeEnvironment.getApplication().getCacheDir(), "t.wav"));
        // The download must match the byte length of the file under the server's data directory at
        // the URL's files/ path.
        assertEquals(new File(ContentServer.dataDir(), url.substring(url.indexOf("files/"))).length(), f.length());
    }

    @Test
    public void stoppedServerGivesTheNetworkError() throws Exception {
        ContentServer.stop();
        try {
            assertEquals(Integer.valueOf(HttpRequestManager.NET_ERROR), page("1", 1).code);
        } finally {
            // Restarts the server even when the assertion fails, so later tests find it running.
            ContentServer.start();
        }
    }
}
