package kr.co.cysaria.schmemo.activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.WidgetDdayProvider;
import kr.co.cysaria.schmemo.WidgetMemoProvider;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.WidgetProviderLine;
import kr.co.cysaria.schmemo.WidgetProviderTwoWeeksLine;
import kr.co.cysaria.schmemo.WidgetProviderWeekLine;
import kr.co.cysaria.schmemo.WidgetTodayProvider;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.richeditor.RichEditor;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import pub.devrel.easypermissions.EasyPermissions;

// This excerpt of the activity covers the back-press and exit checks, the temporary
// photo cleanup, the widget refresh broadcasts and the title auto-filter save.
public class MemoEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private int idx = 0;
    private String content = "";

    private String addIdx = "";

    private SQLiteProc sqliteProc;

    private SchMemoApplication m_app;
    private RichEditor rich_editor;

    private boolean isNoti = false;

    boolean isNotiUpdate = false;

    /**
     * Discard prompt for an edited existing memo. OK deletes the temporary photos and then leaves
     * through finishCheck; cancel or dismiss keeps the editor open.
     */
    private void finishCheckAlertTypeA(){
        SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "",
                getResources().getString(R.string.edit_back_title_v2),
                getResources().getString(R.string.edit_back_msg_v2),
                getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override public void onSelectOk() {
                delPhotoTempProc();
                finishCheck();
            }
            @Override
            public void onSelectCancel() {}
            @Override public void onCancel() {}
        });
        selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    /**
     * Same prompt for a memo identified by addIdx whose HTML no longer matches the loaded content.
     */
    private void finishCheckAlertTypeB(){
        SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "",
                getResources().getString(R.string.edit_back_title_v2),
                getResources().getString(R.string.edit_back_msg_v2),
                getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override public void onSelectOk() {
                delPhotoTempProc();
                finishCheck();
            }
            @Override
            public void onSelectCancel() {}
            @Override public void onCancel() {}
        });
        selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    private void finishCheckAlertTypeC(boolean isBackKey){
        SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "",
                getResources().getString(R.string.edit_back_title_v2),
                getResources().getString(R.string.edit_back_msg_v2),
                getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override public void onSelectOk() {
                delPhotoTempProc();
                // Same split as the no-prompt path below, so confirming a discard exits the same
                // way as having nothing to discard.
                if(isBackKey){
                    finish();
                } else {
                    finishCheck();
                }
            }
            @Override
            public void onSelectCancel() {}
            @Override public void onCancel() {}
        });
        selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    /**
     * Decides whether leaving the editor needs a discard prompt. An existing memo (idx > 0) or one
     * with addIdx set is compared to the content it was loaded with; a new memo is compared to an
     * empty string. Temporary photos are deleted on every path that exits.
     */
    private void backFinishCheck(boolean isBackKey){

        if(this.idx > 0){
            if(!CommonUtil.nvl(this.rich_editor.getHtml()).equals(this.content)){
                finishCheckAlertTypeA();
            } else {
                delPhotoTempProc();
                finishCheck();
            }
        } else {
            if(!CommonUtil.nvl(this.addIdx).equals("")){
                if(!CommonUtil.nvl(this.rich_editor.getHtml()).equals(this.content)){
                    finishCheckAlertTypeB();
                } else {
                    delPhotoTempProc();
                    finishCheck();
                }
            } else {
                // With no idx and no addIdx, any non-empty HTML counts as unsaved input.
                if(!CommonUtil.nvl(this.rich_editor.getHtml()).equals("")){
                    finishCheckAlertTypeC(isBackKey);
                } else {
                    delPhotoTempProc();
                    // Only this new-memo path honours isBackKey. A back-key exit finishes directly
                    // and never opens MainActivity, even when isNoti is set.
                    if(isBackKey){
                        finish();
                    } else {
                        finishCheck();
                    }
                }
            }
        }
    }

    private ArrayList<String> delPhotoTemp = new ArrayList<>();

    /**
     * Deletes every path queued in delPhotoTemp; an empty list deletes nothing. The list itself is
     * not cleared here.
     */
    private void delPhotoTempProc(){
        if(this.delPhotoTemp.size() > 0){
            for(int i=0; i<this.delPhotoTemp.size(); i++){
                CommonUtil.fileDelete(this.delPhotoTemp.get(i));
            }
        }
    }

    /**
     * When opened with isNoti set, MainActivity is started before finishing, so closing the editor
     * leads to the main screen.
     */
    private void finishCheck(){
        if(!this.isNoti){
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // Passing 0 for both animations hides the switch between this activity and
            // MainActivity.
            overridePendingTransition(0,0);
        }
    }

    private void widgetUpdate(){
        // 위젯 리프레시
        if( this.isNotiUpdate) {
            if(m_app != null){
                m_app.isWidgetSchUpdate = true;
            }
        }

        // Each provider gets its own try block, so a failure for one widget type does not stop the
        // broadcasts to the rest.
        try {
            Intent intent = new Intent(this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            // Only the instances of this provider currently placed are refreshed; with none placed
            // the broadcast carries an empty array.
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e){
        }

        try {
            Intent intent = new Intent(this, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e){
        }

        try {
            Intent intent = new Intent(this, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e){
        }

        try {
            Intent intent = new Intent(this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e){
        }

        try {
            Intent intent = new Intent(this, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e){
        }

        try {
            Intent intent = new Intent(this, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e){
        }

        try {
            Intent intent = new Intent(this, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e){
        }
    }

    /**
     * Records a title and content pair for title auto-fill. Any failure is swallowed, so the
     * caller's save is never interrupted.
     */
    private void setTitleAutoFilter(String title, String content) {
        try {
            // A null or empty title stores nothing.
            if (CommonUtil.nvl(title).equals("")) {
                return;
            }

            // Single quotes are doubled in the SQL string-literal style, and this escaped text is
            // what both the duplicate count and the stored row receive.
            content = CommonUtil.nvl(content).replaceAll("'", "''");

            // A row is added only when no entry already matches this title and content, so saving
            // the same pair again adds nothing.
            if (this.sqliteProc.getTitleAutoFilterCount(CommonUtil.nvl(title), CommonUtil.nvl(content)) == 0) {
                MultiItem multiInfo = new MultiItem();

                multiInfo.data1 = "INPUT_AUTO";
                multiInfo.data2 = "INPUT_AUTO_TITLE";
                multiInfo.data3 = CommonUtil.nvl(title);
                multiInfo.data4 = CommonUtil.nvl(content);
                multiInfo.data5 = "";
                multiInfo.data6 = "";
                multiInfo.data7 = "";
                multiInfo.data8 = "";
                multiInfo.data9 = "";
                multiInfo.data10 = "";

                this.sqliteProc.setMultiInfo3(multiInfo);
            }
        } catch (Exception e) {

        }
    }

}
