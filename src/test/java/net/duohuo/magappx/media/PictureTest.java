/*
 * Exercises picture picking from the album, cropping, camera capture and uploading, each started
 * from the screen a user would start it from: the group form, a chat, a web page, the own profile
 * and the own home page. Each test first puts photos on the device with Device.photo, which both
 * writes the JPEG and lists it in the gallery provider the album reads. After each pick,
 * Device.opened finds and launches the next screen the app started, and Device.back hands a
 * finished screen's result to its caller. The uploads run off the main thread, so the tests wait
 * for them either with Device.uploaded or with bounded polling loops before checking the site's
 * state.
 */
package net.duohuo.magappx.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.conversation.YWImageMessageBody;
import com.alibaba.mobileim.standin.ImServer;

import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.FileUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.common.activity.PhotoPagerActivity;
import net.duohuo.magappx.common.comp.picpick.ImageZoomActivity;
import net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.UserInformationActivity;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Pictures: picking from the album, cropping, and uploading to the site's upload host. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTest {

    Activity tabs;

    @Before
    public void setUp() {
        tabs = Screens.start();
    }

    /** Taps the n-th picture of the album's grid, as a user does. */
    static void tapPicture(Activity album, int n) {
        // getChildAt counts only the grid's laid-out children, so n must be a cell that is shown.
        GridView grid = (GridView) album.findViewById(R.id.gridview);
        // Fails here with a clear message when the cell is off screen, rather than clicking a null
        // view.
        assertTrue(UserActions.onScreen(grid.getChildAt(n)));
        // performItemClick runs the grid's item listener with the same view, position and id a
        // real tap gives.
        grid.performItemClick(grid.getChildAt(n), n, grid.getItemIdAtPosition(n));
        StartApp.run(500);
    }

    /** From the group form's picture box: the album (listing the gallery), one picture, the crop screen and 确定. */
    public static Activity pickAndCrop(Activity form, int n, int uploads) {
        UserActions.tap(form, R.id.pic_upload_pick_pic);
        UserActions.tapText(Screens.popup().getContentView(), "从手机相册选择");
        Activity album = Device.opened(form, PicPickAlbumActivity.class);
        // Only pictures are in the gallery in these tests, so the grid must list every entry of
        // Device.media.
        assertEquals(Device.media.size(), ((GridView) album.findViewById(R.id.gridview)).getCount());
        tapPicture(album, n);
        // One tap selects exactly one picture.
        assertEquals("选择(1)", UserActions.text(album, R.id.pick));
        UserActions.picture(album, "album");
        UserActions.tap(album, R.id.pick);
        // The album's result goes back to the form, which answers by starting the crop screen.
        Device.back(form, album);
        Activity zoom = Device.opened(form, ImageZoomActivity.class);
        UserActions.picture(zoom, "crop");
        UserActions.tap(zoom, R.id.ok);
        // The latest toast text is the failure message, saying why the crop screen stayed open.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), zoom.isFinishing());
        Device.back(form, zoom);
        // uploads is the running total of attachments on the site, not this pick's count: 1 after
        // the first call and 2 after the second. Device.uploaded gives up after 30 s.
        Device.uploaded(uploads);
        return zoom;
    }

    @Test
    public void aGroupsPictureIsPickedCroppedAndUploaded() {
        // Gallery.query lists the last added entry first, so here tiny.jpg comes before
        // sunset.jpg.
        Device.photo("sunset.jpg", 800, 800, 0xffcc3300);
        Device.photo("tiny.jpg", 40, 30, 0xff0033cc);
        StartApp.login(tabs, "alice", "alice123");
        Activity form = Screens.open(tabs, "magapp://createGroup?createMax=3&groupsCount=0");
        // Both calls use the same form, so the second pick replaces the group's picture, and the
        // site then holds two attachments.
        pickAndCrop(form, 0, 1);
        pickAndCrop(form, 1, 2);
        UserActions.type(form, R.id.et_group_name, "读书会");
        UserActions.tap(form, R.id.join);
        StartApp.run(1000);

        JSONObject state = StandInServer.state();
        assertEquals(2, state.getJSONArray("attachments").size());
        JSONObject last = state.getJSONArray("attachments").getJSONObject(1);
        assertEquals(2, last.getIntValue("user_id"));
        // The second upload is 200 pixels wide, although neither source is that wide (800 and 40),
        // so the width comes from the crop.
        assertEquals(200, last.getIntValue("w"));
        List<Object> groups = state.getJSONArray("chat_groups");
        // The group just created is the last in the site's list.
        JSONObject group = (JSONObject) groups.get(groups.size() - 1);
        assertEquals("读书会", group.getString("groupname"));
        // The group points at the latest upload's aid, so the second pick replaced the first.
        assertEquals(last.getString("aid"), group.getString("pic_aid"));
    }

    @Test
    public void picturesSentInAChatAreSeenOnTheOtherSideFromTheFileServer() throws java.io.IOException {
        // lake is kept so that what bob saves can be compared with what alice sent.
        java.io.File lake = Device.photo("lake.jpg", 600, 400, 0xff2266aa);
        Device.photo("hill.jpg", 300, 500, 0xff66aa22);
        StartApp.login(tabs, "alice", "alice123");
        // Alice, user 2, opens her chat with bob, user 3.
        Activity chat = Screens.chat(3, "鲍勃");
        UserActions.tap(chat, R.id.chat_more);
        UserActions.tapText(chat, "相册");
        Activity album = Device.opened(chat, PicPickAlbumActivity.class);
        // Two taps select two pictures, and each is sent as a message of its own.
        tapPicture(album, 0);
        tapPicture(album, 1);
        UserActions.tap(album, R.id.pick);
        Device.back(chat, album);
        StartApp.run(1000);
        UserActions.picture(chat, "chat_pictures");

        StartApp.login(tabs, "bob", "bob123");
        // Bob opens his chat with alice, user 2.
        Activity bobs = Screens.chat(2, "爱丽丝");
        UserActions.picture(bobs, "chat_pictures_received");
        android.support.v7.widget.RecyclerView messages = (android.support.v7.widget.RecyclerView) bobs.findViewById(R.id.chat_main_recyclerView);
        // One message for each picture sent.
        assertEquals(2, messages.getChildCount());
        UserActions.tap(messages.getChildAt(1).findViewById(R.id.chat_pic_other));
        Activity pager = Device.opened(bobs, PhotoPagerActivity.class);
        UserActions.picture(pager, "chat_picture_pager");
        // The pager opens on the second of its two pictures.
        assertTrue(UserActions.texts(pager).toString(), UserActions.texts(pager).contains("2/2"));
        UserActions.tap(pager, R.id.save);
        // Waits at most 50 runs of 100 ms for the save toast.
        for (int t = 0; t < 50 && !"保存成功".equals(ShadowToast.getTextOfLatestToast()); t++) {
            StartApp.run(100);
        }
        // what bob saved came from the IM's file server: the picture alice's chat made of lake.jpg
        String url = ((YWImageMessageBody) ImServer.core(Screens.im(3), "").getConversationService()
                .getConversationByUserId(Screens.im(2)).getLastestMessage().getMessageBody()).getContent();
        // The picture's URL must point at the IM's file server.
        assertTrue(url, url.startsWith("https://upload.example/im/") && url.endsWith(".jpg"));
        // The saved file is named after the URL's last path segment, inside the app's cache
        // folder.
        java.io.File saved = new java.io.File(FileUtil.getCacheDir(), url.substring(url.lastIndexOf("/") + 1));
        // The app sent a copy of lake.jpg written next to it with temp.jpg appended, and the saved
        // bytes must equal that copy exactly.
        assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(new java.io.File(lake.getPath() + "temp.jpg").toPath()),
                java.nio.file.Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void aPagePicksPicturesUpToTheLimitAndTakesAPhoto() {
        // Ten photos, 60 to 69 pixels wide, each a shade further from black by i times 0x151515.
        for (int i = 0; i < 10; i++) {
            Device.photo("p" + i + ".jpg", 60 + i, 40, 0xff000000 + i * 0x151515);
        }
        StartApp.login(tabs, "alice", "alice123");
        Activity page = Screens.open(tabs, "https://app.sample-host.example/mag/circle/post?from=page");
        Screens.bridge(page).picPick("{}");
        StartApp.run(500);
        Activity album = Device.opened(page, PicPickAlbumActivity.class);
        for (int n = 0; n < 10; n++) {
            // The tenth tap is refused, since at most nine can be picked at once.
            tapPicture(album, n);
        }
        assertEquals("一次最多选中9张图片", ShadowToast.getTextOfLatestToast());
        // Taps cells 2 to 8 again, clearing seven of the nine picked ones: 9 − 7 = 2, which leaves
        // cells 0 and 1.
        for (int n = 2; n < 9; n++) {
            tapPicture(album, n);
        }
        assertEquals("选择(2)", UserActions.text(album, R.id.pick));
        UserActions.tap(album, R.id.pick);
        Device.back(page, album);
        // Both picked pictures upload before the page is told picPickSuccess.
        Device.uploaded(2);
        assertTrue(Screens.lastCallIntoPage(page), Screens.lastCallIntoPage(page).contains("picPickSuccess"));

        Screens.bridge(page).camera("{}");
        StartApp.run(500);
        // Device.takePhoto finds the capture intent, writes a 640×480 picture to the file its
        // EXTRA_OUTPUT names and answers RESULT_OK.
        Device.takePhoto(page, 640, 480);
        Device.uploaded(3);
        JSONObject photo = StandInServer.state().getJSONArray("attachments").getJSONObject(2);
        // The camera photo keeps its full 640 width, since no crop screen is used.
        assertEquals(640, photo.getIntValue("w"));
        assertTrue(Screens.lastCallIntoPage(page), Screens.lastCallIntoPage(page).contains("cameraSuccess"));
        // The page gets its JSON as a string inside the script call, so its quotes arrive escaped,
        // \"aid\":\"…\".
        assertTrue(Screens.lastCallIntoPage(page), Screens.lastCallIntoPage(page).contains("\\\"aid\\\":\\\"" + photo.getString("aid") + "\\\""));
    }

    @Test
    public void theOwnHeadIsPickedCroppedAndUploaded() {
        Device.photo("me.jpg", 500, 400, 0xff33aa66);
        StartApp.login(tabs, "alice", "alice123");
        Activity mine = Screens.open(tabs, "magapp://userInfo");
        UserActions.tap(mine, R.id.userlayout);
        // The profile row opens the user information screen.
        Activity detail = Device.opened(mine, UserInformationActivity.class);
        UserActions.tap(detail, R.id.avatar_layout);
        StartApp.run(300);
        UserActions.tapText(Screens.popup().getContentView(), "手机相册中选择");
        Activity album = Device.opened(detail, PicPickAlbumActivity.class);
        tapPicture(album, 0);
        UserActions.tap(album, R.id.pick);
        Device.back(detail, album);
        Activity zoom = Device.opened(detail, ImageZoomActivity.class);
        UserActions.tap(zoom, R.id.ok);
        Device.back(detail, zoom);
        // Waits at most 100 runs of 100 ms for the upload success toast.
        for (int t = 0; t < 100 && !"图片上传成功!".equals(ShadowToast.getTextOfLatestToast()); t++) {
            StartApp.run(100);
        }
        String head = StandInServer.state().getJSONArray("users").getJSONObject(1).getString("head");
        // The head's URL must point at the site's form upload host.
        assertTrue(head, head.startsWith("https://upload.example/form/"));
        // The app's stored preference must hold the same head the site stored.
        assertEquals(head, Ioc.get(UserPreference.class).getHead());
        UserActions.picture(detail, "own_head");
    }

    @Test
    public void theOwnHomePagesPictureIsPickedAndUploaded() {
        Device.photo("sea.jpg", 1600, 900, 0xff3366cc);
        StartApp.login(tabs, "alice", "alice123");
        // userId=2 is alice's own home page, so the header picture can be changed.
        Activity home = Screens.open(tabs, "magapp://userHome?userId=2");
        UserActions.tap(home, R.id.headBg);
        StartApp.run(300);
        UserActions.tapText(Screens.popup().getContentView(), "手机相册中选择");
        Activity album = Device.opened(home, PicPickAlbumActivity.class);
        tapPicture(album, 0);
        UserActions.tap(album, R.id.pick);
        Device.back(home, album);
        String picture = "";
        // Polls the site's first profile for at most 100 runs of 100 ms, until its headpic is no
        // longer empty.
        for (int t = 0; t < 100 && picture.isEmpty(); t++) {
            StartApp.run(100);
            picture = StandInServer.state().getJSONArray("user_profile").getJSONObject(0).getString("headpic");
        }
        assertTrue(picture, picture.startsWith("https://upload.example/form/"));
    }
}
