/*
 * Drives the app's memo screens under Robolectric, end to end: writing and saving, folder lists
 * and search, quotes in stored text, check boxes, sharing as an image, memo passwords, earlier
 * versions, the bin, the home memo card, hidden folders and the memo font size. The editor's page
 * script never runs, so the tests play the page's side themselves: page() fetches the Java object
 * the editor registered for the script, and calling its ready(), change() and event() methods
 * stands for the page's reports. The tests check what Java sent back through the last evaluated
 * JavaScript. Most tests seed rows with memo() through sqliteProc and then walk the screens with
 * AppDriver and tapText(). The page must report ready() before text is typed, and change() must
 * come before Save.
 */
package kr.co.cysaria.schmemo.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.activity.MemoEditActivity;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.richeditor.RichEditor;
import kr.co.cysaria.schmemo.util.SQLiteProc;

/** Memos. The editor page's script does not run here; the tests play the page through its bridge. */
@RunWith(RobolectricTestRunner.class)
public class MemoJobsTest {
    /**
     * The unchecked check-box image address the editor page uses; tests put it into memo bodies
     * and check that it survives saving and loading.
     */
    private static final String CHECK_OFF = "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png";

    /**
     * JUnit builds a new instance for each test method, so these fields are built again on each
     * test's application.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Serves both to seed memos, snapshots and settings without going through the screens and to
     * read back what the screens stored.
     */
    private final SQLiteProc sqliteProc = new SQLiteProc(context);

    /** The page's calls into Java (rich_editor.js → RichEditorBridge). */
    static RichEditor.Bridge page(RichEditor editor) {
        // Robolectric's shadow WebView keeps each object passed to addJavascriptInterface under
        // its name; the cast throws if an object of another type was registered under this name.
        return (RichEditor.Bridge) shadowOf(editor).getJavascriptInterface("RichEditorBridge");
    }

    /**
     * The host's part of a WebView's layout: Chromium gives the view its frame (WebView.setFrame
     * goes to the provider, which Robolectric leaves empty), here the size of its parent.
     */
    static void layOut(RichEditor editor) {
        // A View's width is mRight minus mLeft, and its height is mBottom minus mTop; with the
        // left and top still 0, the editor takes its parent's size. The parent must already be
        // laid out, or the editor stays zero-sized. save() and the share step call this just
        // before the actions that produce an image.
        android.view.View parent = (android.view.View) editor.getParent();
        ReflectionHelpers.setField(editor, "mRight", parent.getWidth());
        ReflectionHelpers.setField(editor, "mBottom", parent.getHeight());
    }

    /** The texts a screen shows, lists included. */
    static String shown(Activity activity) {
        // Each text is followed by '|', so a search for "|name|" matches a whole text, but never
        // the first text collected, which has no '|' before it.
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(android.view.View v, StringBuilder sb) {
        // A view that is INVISIBLE or GONE cuts off its whole subtree. Only rows a list has child
        // views for are reached, so rows scrolled out of the list are missing.
        if (v.getVisibility() != android.view.View.VISIBLE) return;
        // EditText and Button extend TextView, so typed text and button labels are collected too.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** A memo as the editor stores it, in the given folder. */
    int memo(String title, String text, kr.co.cysaria.schmemo.model.TagItem folder) {
        // Fills the fields the way the editor does: the body is wrapped in a div and passed
        // through the meta-tag helper, and the plain text goes to data1. memoYn is set here; the
        // row in folderListLeavesOutScheduleMemos leaves it unset and is kept out of the folder
        // list.
        MemoItem item = new MemoItem();
        item.title = title;
        item.content = kr.co.cysaria.schmemo.util.MemoMetaDataUtil.insertMemoMetaTag("<div>" + text + "</div>", 0, 0);
        item.data1 = text;
        item.tagIdx = folder.idx;
        item.tag = folder.tag;
        item.memoYn = 1;
        item.textColor = "#292939";
        item.bgColor = "#ffffff";
        item.regDate = kr.co.cysaria.schmemo.util.CommonUtil.dtCurrent();
        item.capture = item.data2 = item.data3 = "";
        // setMemo reports 1 for the row written. The idx returned next is the newest row, which is
        // this memo as long as nothing else inserts in between.
        assertEquals(1, sqliteProc.setMemo(item));
        return sqliteProc.getMemoLastIdx();
    }

    /** Taps the row or card showing the given text (a list row through its list, else its clickable parent). */
    static void tapText(Activity activity, String text) {
        // Searches only the activity's own window; a dialog has its own window, so
        // memoFontSizeSetInSettingsIsUsedByTheEditor passes the dialog's decor view to the
        // overload.
        tapText(activity.getWindow().getDecorView(), text);
    }

    static void tapText(android.view.View root, String text) {
        android.view.View v = AppDriver.withText(root, text);
        if (v == null) throw new AssertionError("no " + text);
        // Climbs from the view holding the text. A list row is checked first: a row that is a
        // direct child of an AdapterView is tapped through performItemClick so the list's item
        // listener runs, which performClick on the row would not do. Otherwise the first view with
        // a click listener is clicked. The climb stops at the root, and if nothing is tappable it
        // taps nothing, without failing.
        for (; v.getParent() instanceof android.view.View; v = (android.view.View) v.getParent()) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                // Valid because v is a direct child of the list at this point; the id comes from
                // the list's adapter.
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                break;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
        }
        // Runs the work the tap posted to the main looper before the caller looks at the next
        // screen.
        AppDriver.idle();
    }

    /** The view of the popup menu last shown. */
    static android.view.View popup() {
        // Robolectric records the last popup window shown by the application; if no popup was
        // shown, this throws a NullPointerException.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Main → Settings, then the given row. */
    /** Main → Memos → "+": the editor of a new memo, its page loaded, with a title typed. */
    static MemoEditActivity newMemo(String title) {
        // Each call starts a new Main and reaches Memos through the bottom-menu slot labelled with
        // this string.
        Activity memoMain = AppDriver.slot(AppDriver.startMain(), R.string.main_memo_menu);
        AppDriver.tap(memoMain, R.id.rl_add);
        MemoEditActivity edit = (MemoEditActivity) AppDriver.follow(memoMain);
        // Stands for the page reporting that it has loaded. The 1100 ms idle lets the editor's
        // delayed reactions to it run before the title is typed.
        page(edit.findViewById(R.id.editor)).ready();
        AppDriver.idleFor(1100);
        ((TextView) edit.findViewById(R.id.et_title)).setText(title);
        return edit;
    }

    /** The page reports html as typed, then Save; returns the memo's idx. */
    static int save(MemoEditActivity edit, String html) {
        RichEditor editor = edit.findViewById(R.id.editor);
        // The first change() fills the editor with the typed body. The layout comes after it and
        // right before Save, so the editor has a size when Save makes its image.
        page(editor).change(html);
        AppDriver.idleFor(10);
        layOut(editor);
        AppDriver.tap(edit, R.id.rl_edit_save);
        // Save asks the page for its content and waits for the answer.
        assertEquals("RE.saveEnterCheck();", shadowOf(editor).getLastEvaluatedJavascript());
        // The page's answer to saveEnterCheck, replayed with the same html. The 3000 ms idle lets
        // the save, including its capture image, finish before the screen is checked for closing.
        page(editor).change(html);
        AppDriver.idleFor(3000);
        assertTrue(edit.isFinishing());
        // The newest memo idx. For an edit of an older memo, this matches that memo only when it
        // is the newest row, as it is in earlierVersionIsRecovered.
        return new SQLiteProc(edit).getMemoLastIdx();
    }

    /** Main → Memos → the first folder: the memo list of that folder. */
    Activity firstFolder() {
        Activity memoMain = AppDriver.slot(AppDriver.startMain(), R.string.main_memo_menu);
        // The first folder's button on the Memos screen opens that folder's memo list.
        AppDriver.tap(memoMain, R.id.ll_tag2);
        return AppDriver.follow(memoMain);
    }

    @Test
    public void browseFolderAndSearch() {
        Activity main = AppDriver.startMain();
        // This test needs at least two memo folders after Main has started, since get(1) throws
        // with fewer.
        java.util.ArrayList<kr.co.cysaria.schmemo.model.TagItem> folders = sqliteProc.getTagInfoFilter(-1, 1, "MEMO");
        memo("Groceries", "milk and eggs", folders.get(0));
        memo("Trip", "tickets", folders.get(1));
        Activity memoMain = AppDriver.slot(main, R.string.main_memo_menu);
        AppDriver.tap(memoMain, R.id.ll_tag2);
        // Only the memo seeded into the first folder is listed there.
        String list = shown(AppDriver.follow(memoMain));
        assertTrue(list, list.contains("Groceries") && !list.contains("Trip"));

        AppDriver.tap(memoMain, R.id.rl_search);
        Activity search = AppDriver.follow(memoMain);
        ((TextView) search.findViewById(R.id.et_keyword)).setText("eggs");
        AppDriver.tap(search, R.id.rl_search);
        String found = shown(search);
        assertTrue(found, found.contains("Groceries") && !found.contains("Trip"));
    }

    @Test
    public void folderListLeavesOutScheduleMemos() {
        AppDriver.startMain();
        kr.co.cysaria.schmemo.model.TagItem folder = sqliteProc.getTagInfoFilter(-1, 1, "MEMO").get(0);
        memo("Groceries", "milk and eggs", folder);
        // A row that has pTagIdx set to the folder but no tagIdx and no memoYn, as a schedule's
        // memo has. The folder list must skip it.
        MemoItem schedule = new MemoItem();
        schedule.title = "Dentist";
        schedule.content = "<div>at three</div>";
        schedule.pTagIdx = folder.idx;
        assertEquals(1, sqliteProc.setMemo(schedule));
        // Exactly one row is returned: the memo seeded by memo(), not the schedule's.
        java.util.ArrayList<MemoItem> list = sqliteProc.getMemoList(folder.idx, "idx DESC", false);
        assertEquals(1, list.size());
        assertEquals("Groceries", list.get(0).title);
    }

    @Test
    public void memoWrittenInTheEditorIsSaved() {
        // The body holds a check-box image followed by a non-breaking space, as the page writes
        // it.
        int idx = save(newMemo("Hello"), "<div><img class=\"check\" src=\"" + CHECK_OFF + "\">&nbsp;Hello from the page</div>");
        MemoItem saved = sqliteProc.getMemoDetail(idx);
        assertEquals("Hello", saved.title);
        assertTrue(saved.content, saved.content.contains("Hello from the page") && saved.content.contains(CHECK_OFF));
        // capture is the file path of the image made at save time, and that file must exist.
        assertTrue(saved.capture, new java.io.File(saved.capture).isFile());
    }

    @Test
    public void memoSavedOncePerRepeatKeepsItsQuotes() {
        // A repeating schedule saves its memo from one item once per date; the body comes with its
        // quotes doubled, as the editors hand it over.
        MemoItem item = new MemoItem();
        item.title = "Mom's visit";
        // The body arrives with its quote doubled; the title's single quote is left as typed.
        item.content = "<div>bring Mom''s cake</div>";
        // Storing the same item twice gives two rows, read back below as the two newest idx
        // values.
        assertEquals(1, sqliteProc.setMemo(item));
        assertEquals(1, sqliteProc.setMemo(item));
        int last = sqliteProc.getMemoLastIdx();
        for (int idx : new int[]{last - 1, last}) {
            assertEquals("Mom's visit", sqliteProc.getMemoDetail(idx).title);
            // Both rows hold the body with the doubled quote collapsed to one.
            assertEquals("<div>bring Mom's cake</div>", sqliteProc.getMemoDetail(idx).content);
        }
    }

    @Test
    public void memoEditedWithQuotesKeepsThemAsTyped() {
        AppDriver.startMain();
        int idx = memo("Plan", "draft", sqliteProc.getTagInfoFilter(-1, 1, "MEMO").get(0));
        MemoItem item = sqliteProc.getMemoDetail(idx);
        item.title = "Bob's plan";
        // The edited body comes in with a doubled quote, as the editor hands it over.
        item.content = "<div>it''s done</div>";
        assertEquals(1, sqliteProc.setMemoUpdate(item));
        // The editor copies the item's title into the memo's status-bar entry after the update.
        assertEquals("Bob's plan", item.title);
        assertEquals("Bob's plan", sqliteProc.getMemoDetail(idx).title);
        // The update collapses the doubled quote just as the insert does.
        assertEquals("<div>it's done</div>", sqliteProc.getMemoDetail(idx).content);
    }

    @Test
    public void addedMemoTextColourIsUpdated() {
        kr.co.cysaria.schmemo.model.MemoAddItem added = new kr.co.cysaria.schmemo.model.MemoAddItem();
        // The added memo is found by this data1 key; the colour update below matches on the same
        // key.
        added.data1 = "42_1";
        added.data5 = "#292939";
        assertEquals(1, sqliteProc.setAddMemo(added));
        // Returns 1 for the one row changed; data5 holds the text colour.
        assertEquals(1, sqliteProc.addMemoTextColorUpdate("#ff0000", "42_1"));
        assertEquals("#ff0000", sqliteProc.getAddMemo("42_1").data5);
    }

    @Test
    public void memoIsReadAndSharedAsImage() {
        AppDriver.startMain();
        // The body passed here is raw html with a check box; memo() wraps it in a div.
        int idx = memo("Recipe", "<img class=\"check\" src=\"" + CHECK_OFF + "\">&nbsp;flour and water", sqliteProc.getTagInfoFilter(-1, 1, "MEMO").get(0));
        Activity list = firstFolder();
        tapText(list, "Recipe");
        Activity detail = AppDriver.follow(list);
        assertTrue(shown(detail), shown(detail).contains("Recipe"));
        RichEditor editor = detail.findViewById(R.id.editor);
        page(editor).ready();
        AppDriver.idleFor(200);
        String js = shadowOf(editor).getLastEvaluatedJavascript();
        // Once the page is ready, the detail screen loads the stored body through setHtml.
        assertTrue(js, js.startsWith("RE.setHtml(") && js.contains("flour and water"));
        // Ticking the check box on the page: the detail screen stores the ticked memo.
        page(editor).change(editor.getHtml().replace("check_off.png", "check_on.png"));
        page(editor).event("check", "", "", "");
        AppDriver.idleFor(500);
        assertTrue(sqliteProc.getMemoContent(idx).contains("check_on.png"));

        // Sharing draws the editor into an image, so the editor gets its parent's size first.
        layOut(editor);
        AppDriver.tap(detail, R.id.rl_menu);
        popup().findViewById(R.id.ll_share).performClick();
        AppDriver.idleFor(200);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // The started intent is a chooser; Intent.createChooser puts the wrapped ACTION_SEND
        // intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        android.net.Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream Uri's last path segment names a file in the app's external files image
        // folder, and that file must be non-empty.
        assertTrue(image.toString(), new java.io.File(context.getExternalFilesDir(null), "image/" + image.getLastPathSegment()).length() > 0);
    }

    @Test
    public void memoReadAfterFontChangeKeepsItsPointSizeAndLineHeight() {
        Activity main = AppDriver.startMain();
        // Inline line-height in px and font-size in pt; after the font change, the loaded body
        // must still carry both unchanged.
        memo("Styled", "<span style=\"line-height: 30px;\">tall <span style=\"font-size: 12pt;\">big</span></span>", sqliteProc.getTagInfoFilter(-1, 1, "MEMO").get(0));
        // Settings → font: the third font (type 4) is picked after the memo was written.
        Activity setting = AppDriver.settings(main);
        AppDriver.tap(setting, R.id.ll_font);
        Activity font = AppDriver.follow(setting);
        android.view.ViewGroup fonts = font.findViewById(R.id.ll_font);
        for (int i = 0; i < fonts.getChildCount(); i++) {
            TextView row = (TextView) fonts.getChildAt(i);
            // Picks the row whose label is the third font's name; LockThemeJobsTest checks this
            // stores font type 4.
            if (row.getText().toString().trim().equals(font.getString(R.string.scr_font_name, 3))) row.performClick();
        }
        AppDriver.tap(font, R.id.rl_back);

        Activity list = firstFolder();
        tapText(list, "Styled");
        RichEditor editor = AppDriver.follow(list).findViewById(R.id.editor);
        page(editor).ready();
        AppDriver.idleFor(200);
        String js = shadowOf(editor).getLastEvaluatedJavascript();
        // The font change must not rewrite the stored styles passed to setHtml.
        assertTrue(js, js.startsWith("RE.setHtml(") && js.contains("line-height: 30px;") && js.contains("font-size: 12pt;"));
    }

    @Test
    public void lockedMemoOpensOnlyWithItsPassword() {
        MemoEditActivity edit = newMemo("Secret");
        AppDriver.tap(edit, R.id.rl_menu);
        popup().findViewById(R.id.ll_lock).performClick();
        AppDriver.idle();
        Activity pwdEdit = AppDriver.follow(edit);
        ((TextView) pwdEdit.findViewById(R.id.et_pwd)).setText("1234");
        ((TextView) pwdEdit.findViewById(R.id.et_hint)).setText("pin");
        // The password screen returns its result to the editor, and save() then stores the
        // password in data2.
        AppDriver.tap(pwdEdit, R.id.tv_ok);
        AppDriver.resultOf(edit, pwdEdit);
        int idx = save(edit, "<div>bank code</div>");
        assertEquals("1234", sqliteProc.getMemoDetail(idx).data2);

        Activity list = firstFolder();
        tapText(list, "Secret");
        Activity check = AppDriver.follow(list);
        // Tapping the hint button shows the stored hint in the hint field.
        AppDriver.tap(check, R.id.tv_hint);
        assertEquals("pin", ((TextView) check.findViewById(R.id.et_hint)).getText().toString());
        ((TextView) check.findViewById(R.id.et_pwd)).setText("4321");
        assertFalse(check.isFinishing());
        assertEquals(check.getString(R.string.pwd_check_error), ((TextView) check.findViewById(R.id.tv_empty)).getText().toString());
        ((TextView) check.findViewById(R.id.et_pwd)).setText("1234");
        assertTrue(check.isFinishing());
        AppDriver.resultOf(list, check);
        Activity detail = AppDriver.follow(list);
        assertEquals(idx, detail.getIntent().getIntExtra("idx", 0));
    }

    /** Opens the memo of the detail screen in the editor (a snapshot is kept), its page loaded. */
    static MemoEditActivity edit(Activity detail) {
        // Opening the editor from the detail screen keeps a snapshot of the memo as it is.
        AppDriver.tap(detail, R.id.rl_update);
        MemoEditActivity edit = (MemoEditActivity) AppDriver.follow(detail);
        page(edit.findViewById(R.id.editor)).ready();
        AppDriver.idleFor(1100);
        return edit;
    }

    @Test
    public void earlierVersionIsRecovered() throws InterruptedException {
        AppDriver.startMain();
        memo("Plan", "first draft", sqliteProc.getTagInfoFilter(-1, 1, "MEMO").get(0));
        Activity list = firstFolder();
        tapText(list, "Plan");
        Activity detail = AppDriver.follow(list);
        // Saving through the editor turns the memo's body into "second draft"; the earlier body
        // lives on only in a snapshot.
        int idx = save(edit(detail), "<div>second draft</div>");
        // Snapshots are ordered by their time to the second (the wall clock): the user comes back later.
        Thread.sleep(1000);
        MemoEditActivity edit = edit(detail);
        RichEditor editor = edit.findViewById(R.id.editor);
        // The editor opens with the saved second draft.
        assertTrue(editor.getHtml(), editor.getHtml().contains("second draft"));

        // The list leaves out the snapshot just taken on opening; the earlier one is there.
        AppDriver.tap(edit, R.id.ll_memo_restore);
        Activity temps = AppDriver.follow(edit);
        // The restore list shows the earlier snapshot under the memo's title; the one taken on
        // this opening is left out.
        tapText(temps, "Plan");
        Activity temp = AppDriver.follow(temps);
        AppDriver.tap(temp, R.id.rl_memo_use);
        AppDriver.tapDialog(R.id.ll_save);
        assertTrue(temp.isFinishing());
        // The snapshot list is resumed after the snapshot screen closes, before its result goes
        // back to the editor; the editor then holds the first draft.
        AppDriver.resume(temps);
        AppDriver.resultOf(edit, temps);
        assertTrue(editor.getHtml(), editor.getHtml().contains("first draft"));
        save(edit, editor.getHtml());
        // Saving the recovered html brings the first draft back into the stored memo.
        assertTrue(sqliteProc.getMemoContent(idx).contains("first draft"));
    }

    /** Deletes a memo of the first folder from its detail screen's menu, confirming. */
    private void deleteFromFolder(String title) {
        Activity list = firstFolder();
        tapText(list, title);
        Activity detail = AppDriver.follow(list);
        AppDriver.tap(detail, R.id.rl_menu);
        popup().findViewById(R.id.ll_delete).performClick();
        AppDriver.idle();
        AppDriver.tapDialog(R.id.ll_save);
    }

    /** Opens a deleted memo from the settings' bin and restores it, confirming. */
    private Activity restoreFromBin(String title) {
        // Each call starts a new Main; the bin is the settings row for deleted memos.
        Activity bin = AppDriver.settingsRow(AppDriver.startMain(), R.id.ll_memo_delete);
        tapText(bin, title);
        Activity deleted = AppDriver.follow(bin);
        AppDriver.tap(deleted, R.id.rl_restore);
        AppDriver.tapDialog(R.id.ll_save);
        return deleted;
    }

    @Test
    public void deletedMemoIsRestored() {
        AppDriver.startMain();
        memo("Doomed", "old notes", sqliteProc.getTagInfoFilter(-1, 1, "MEMO").get(0));
        deleteFromFolder("Doomed");
        // With 0 as the folder argument, the list must come back empty after the delete.
        assertTrue(sqliteProc.getMemoList(0, "idx DESC", false).isEmpty());

        Activity deleted = restoreFromBin("Doomed");
        assertTrue(deleted.isFinishing());
        // Restoring takes the memo out of the bin.
        assertTrue(sqliteProc.getDeleteMemoList().isEmpty());
        assertTrue(shown(firstFolder()).contains("Doomed"));
    }

    @Test
    public void deletedMemoWhoseFolderWasRemovedIsRestoredToTheDefaultFolder() {
        AppDriver.startMain();
        kr.co.cysaria.schmemo.model.TagItem folder = sqliteProc.getTagInfoFilter(-1, 1, "MEMO").get(0);
        memo("Orphan", "old notes", folder);
        deleteFromFolder("Orphan");
        // Its folder is removed afterwards, as the tag settings' delete does.
        assertEquals(1, sqliteProc.delMainTag(folder.idx));

        Activity deleted = restoreFromBin("Orphan");
        assertTrue(deleted.isFinishing());
        kr.co.cysaria.schmemo.model.TagItem home = sqliteProc.getDefaultTag();
        // The restored memo is read as the newest memo row.
        MemoItem restored = sqliteProc.getMemoDetail(sqliteProc.getMemoLastIdx());
        // With its own folder gone, the memo takes both the name and the idx of the default
        // folder.
        assertEquals(home.tag, restored.tag);
        assertEquals(home.idx, restored.tagIdx);
    }

    @Test
    public void deletedMemoPurgedIsGoneForGood() {
        AppDriver.startMain();
        int idx = memo("Junk", "spam", sqliteProc.getTagInfoFilter(-1, 1, "MEMO").get(0));
        deleteFromFolder("Junk");

        Activity bin = AppDriver.settingsRow(AppDriver.startMain(), R.id.ll_memo_delete);
        tapText(bin, "Junk");
        Activity deleted = AppDriver.follow(bin);
        // The delete button on the deleted memo's screen purges the memo instead of restoring it;
        // afterwards neither the bin nor the memo list holds it.
        AppDriver.tap(deleted, R.id.rl_delete);
        AppDriver.tapDialog(R.id.ll_save);
        assertTrue(sqliteProc.getDeleteMemoList().isEmpty());
        assertTrue(sqliteProc.getMemoList(0, "idx DESC", false).isEmpty());
        // The bin reloads on resume and no longer shows the memo.
        AppDriver.resume(bin);
        assertFalse(shown(bin), shown(bin).contains("Junk"));
    }

    /** A memo on a home memo card, deleted as the memo list's select-delete does: the home's next refresh drops it from the card. */
    @Test
    public void deletedMemoLeavesItsHomeCard() {
        kr.co.cysaria.schmemo.activity.MainActivity main = MainScreenJobsTest.customHome();
        int idx = memo("Doomed", "old notes", sqliteProc.getTagInfoFilter(-1, 1, "MEMO").get(0));
        // The card list's memo group is titled as its cards are named: the group's first card.
        android.widget.ListView cards = MainScreenJobsTest.openCardList(main).findViewById(R.id.lv_info);
        // There is no end bound: the loop runs until a row matches, and if none does, it ends only
        // when getView fails past the adapter's last row.
        for (int pos = 0; ; pos++) {
            android.view.View card = cards.getAdapter().getView(pos, null, cards);
            if (main.getString(R.string.custom_item_memo_title).contentEquals(((TextView) card.findViewById(R.id.tv_item_name)).getText())) {
                // The group's memo card is added, and the home then shows an empty memo card with
                // an add button.
                card.findViewById(R.id.ll_item).performClick();
                break;
            }
        }
        AppDriver.idleFor(300);
        android.view.View home = main.findViewById(R.id.ll_custom_main);
        MainScreenJobsTest.find(home, kr.co.cysaria.schmemo.custommain.CustomMemoEmpty.class).findViewById(R.id.ll_add).performClick();
        AppDriver.idle();
        Activity pick = AppDriver.follow(main);
        android.widget.ListView memos = pick.findViewById(R.id.lv_info);
        // Selects the first memo in the picker, the only one seeded.
        memos.getAdapter().getView(0, null, memos).findViewById(R.id.rl_select).performClick();
        AppDriver.idle();
        AppDriver.tap(pick, R.id.rl_save);
        AppDriver.resultOf(main, pick);
        // With a memo picked, the card shows a memo item.
        assertNotNull(MainScreenJobsTest.find(home, kr.co.cysaria.schmemo.custommain.CustomGridMediumItem.class));

        // The select-delete of the memo list (MemoMainActivity.memoDelete) removes the memo row alone.
        assertEquals(1, sqliteProc.deleteMemo(idx));
        // Tapping today refreshes the home, and the refreshed card drops the missing memo.
        AppDriver.tap(main, R.id.tv_today);
        assertNull(MainScreenJobsTest.find(home, kr.co.cysaria.schmemo.custommain.CustomGridMediumItem.class));
    }

    @Test
    public void tempMemosKeepThirtyVersionsAndThePinnedOnes() {
        AppDriver.startMain();
        // Earlier snapshots, the oldest one pinned.
        for (int i = 0; i <= 30; i++) {
            kr.co.cysaria.schmemo.model.MultiItem t = new kr.co.cysaria.schmemo.model.MultiItem();
            t.data1 = "MEMO_U_TEMP";
            t.data2 = "MEMO_U_TEMP_INFO";
            t.data3 = "M";
            t.data4 = "v" + i;
            t.data5 = "<div>v" + i + "</div>";
            t.data6 = "";
            // The same time goes into both time fields, in a format whose seconds run 00 to 30 in
            // step with i.
            t.data9 = t.data11 = String.format("2020-01-01 00:00:%02d", i);
            t.data10 = i == 0 ? "Y" : "";
            sqliteProc.setMultiInfo3(t);
        }
        memo("Plan", "draft", sqliteProc.getTagInfoFilter(-1, 1, "MEMO").get(0));
        Activity list = firstFolder();
        tapText(list, "Plan");
        // Opening the editor takes a snapshot titled after the memo and trims the stored ones.
        edit(AppDriver.follow(list));

        java.util.List<String> kept = new java.util.ArrayList<>();
        for (kr.co.cysaria.schmemo.model.MultiItem t : sqliteProc.getMemoTempList()) kept.add(t.data4);
        assertEquals(30, sqliteProc.getMemoTempCount());
        // Afterwards 30 remain: the new snapshot, the pinned v0 and v2 stay, while v1, the oldest
        // unpinned one, is dropped.
        assertTrue(kept.toString(), kept.contains("Plan") && kept.contains("v0") && !kept.contains("v1") && kept.contains("v2"));
    }

    @Test
    public void folderHiddenFromMemosLeavesTheFolderScreen() {
        Activity main = AppDriver.startMain();
        Activity memoMain = AppDriver.slot(main, R.string.main_memo_menu);
        java.util.ArrayList<kr.co.cysaria.schmemo.model.TagItem> folders = sqliteProc.getTagInfoFilter(-1, 1, "MEMO");
        String last = folders.get(folders.size() - 1).tag;
        // The last memo folder's name is shown as a whole text on the Memos screen before it is
        // hidden.
        assertTrue(shown(memoMain), shown(memoMain).contains("|" + last + "|"));

        // Settings → Tags → the last folder → display setting: hidden in memos.
        Activity tags = AppDriver.settingsRow(main, R.id.ll_tag);
        tapText(tags, last);
        Activity menu = AppDriver.follow(tags);
        // The third option on the tag's menu screen, followed by the dialog's second button, hides
        // the folder from memos; the filtered folder list is then one shorter.
        AppDriver.tap(menu, R.id.ll_free_menu3);
        AppDriver.resultOf(tags, menu);
        AppDriver.tapDialog(R.id.ll_btn2);
        assertEquals(folders.size() - 1, sqliteProc.getTagInfoFilter(-1, 1, "MEMO").size());

        // The Memos screen reloads its folders on resume.
        AppDriver.resume(memoMain);
        assertFalse(shown(memoMain), shown(memoMain).contains("|" + last + "|"));
    }

    @Test
    public void memoFontSizeSetInSettingsIsUsedByTheEditor() {
        Activity settings = AppDriver.settings(AppDriver.startMain());
        AppDriver.tap(settings, R.id.ll_memo_font_size);
        android.app.Dialog sizes = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.ListView) sizes.findViewById(R.id.lv_info)).setSelection(6);
        AppDriver.idle();
        tapText(sizes.getWindow().getDecorView(), "18");
        // The picked size is kept in shared preferences and shown on the settings row.
        assertEquals(18, context.getSharedPreferences("adCountInfo", Context.MODE_PRIVATE).getInt("memoFontSize", 0));
        assertEquals("18", ((TextView) settings.findViewById(R.id.tv_memo_font_size_value)).getText().toString());

        // List preview: on by default; off, then on again.
        AppDriver.tap(settings, R.id.rl_memo_preview);
        // Each tap on the preview row switches the stored value between Y and N.
        assertEquals("N", sqliteProc.getMemoListPreviewSetting().data3);
        AppDriver.tap(settings, R.id.rl_memo_preview);
        assertEquals("Y", sqliteProc.getMemoListPreviewSetting().data3);

        Activity memoMain = AppDriver.slot(AppDriver.startMain(), R.string.main_memo_menu);
        AppDriver.tap(memoMain, R.id.rl_add);
        RichEditor editor = AppDriver.follow(memoMain).findViewById(R.id.editor);
        page(editor).ready();
        AppDriver.idleFor(200);
        String js = shadowOf(editor).getLastEvaluatedJavascript();
        // A new editor passes the stored size of 18 to the page as the second argument of its
        // base-style call once the page is ready.
        assertTrue(js, js.startsWith("RE.setInitBaseStyles(0,18,"));
    }
}
