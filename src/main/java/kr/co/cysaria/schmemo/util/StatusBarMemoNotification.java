/*
 * Builds and posts a persistent status-bar notification that lists the memos returned by
 * SQLiteProc.getStatusBarMemoList in a custom RemoteViews layout with five fixed rows. The small
 * icon comes from an index saved in the statusNotiMemoIcon preferences. On Android 8.0 and later
 * the notification is built against the schmemo_memo_channel channel, which is created before
 * posting. On older releases a builder without a channel is used, with a white root background
 * below Android 7.0. Both paths fill the rows the same way, give each row a PendingIntent that
 * opens NotiMemoDummyActivity with that memo's extras, and post under the fixed id -10, so every
 * call replaces the previous notification.
 */
package kr.co.cysaria.schmemo.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.activity.NotiMemoDummyActivity;
import kr.co.cysaria.schmemo.model.MultiItem;

public class StatusBarMemoNotification {
    /**
     * Nothing is cached between calls: each call re-reads the database and the preferences and
     * rebuilds the whole layout, so a changed memo list or icon choice shows in the status bar
     * only after another call.
     */
    public static void setNotification(Context ctx, RemoteViews views, Notification notification, NotificationManager notificationManager){
            //상태표시줄 메모 목록 조회
            SQLiteProc sqLiteProc = new SQLiteProc(ctx);
            // The order of this list decides the row order: the first five entries fill rows one
            // to five and the row loops skip any later entries. An empty list leaves all five rows
            // hidden, but the notification is still posted.
            ArrayList<MultiItem> notimemoList = sqLiteProc.getStatusBarMemoList();
            //상태표시줄 아이콘 설정 확인
            SharedPreferences sharedPreferences = ctx.getSharedPreferences("statusNotiMemoIcon", Context.MODE_PRIVATE);
            // A missing key yields 0, which selects the first icon.
            int icon = sharedPreferences.getInt("icon",0);
            // This default covers stored values outside 0 to 4; for example a saved 7 matches no
            // branch below and keeps noti_icon1.
            int statusNotiIcon = R.drawable.noti_icon1;
            if(icon == 0){
                statusNotiIcon = R.drawable.noti_icon1;
            }else if(icon == 1){
                statusNotiIcon = R.drawable.noti_icon2;
            }else if(icon == 2){
                statusNotiIcon = R.drawable.noti_icon3;
            }else if(icon == 3){
                statusNotiIcon = R.drawable.noti_icon4;
            }else if(icon == 4){
                statusNotiIcon = R.drawable.noti_icon5;
            }

            // On Android 8.0 and later a notification must name a channel, so the builder takes
            // channelId and the channel is registered before notify is called.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent(ctx, NotiMemoDummyActivity.class);
                PendingIntent pendingIntent = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // This PendingIntent handles a tap on the notification outside any memo row
                    // and carries no extras. Apps targeting Android 12 must state mutability,
                    // hence FLAG_IMMUTABLE; FLAG_UPDATE_CURRENT refreshes an existing
                    // PendingIntent with request code 0.
                    pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else{
                    pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                // The builder and the NotificationChannel created below must use the same id; if
                // only one is changed, notifications go to a channel that was never created and
                // the system does not show them.
                String channelId = "schmemo_memo_channel";
                // The title is the app name; the memo rows are attached later through setContent.
                NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(ctx, channelId)
                        .setSmallIcon(statusNotiIcon)
                        .setContentTitle(ctx.getString(R.string.app_name))
                        .setContentIntent(pendingIntent)
                        .setTicker("TICKER2");

                RemoteViews contentView = null;
                // From Android 12 the notification_memo_new_item layout is used instead; both
                // layouts must define the rl_memo1 to rl_memo5, tv_memo1 to tv_memo5 and ll_memo1
                // to ll_memo5 ids used below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    contentView =  new RemoteViews(ctx.getPackageName(), R.layout.notification_memo_new_item);
                } else{
                    contentView =  new RemoteViews(ctx.getPackageName(), R.layout.notification_memo_item);
                }

                //메모 영역 숨김
                contentView.setViewVisibility(R.id.rl_memo1,View.INVISIBLE);
                // All five rows start INVISIBLE rather than GONE, so unused rows keep their space;
                // only rows that receive a memo are made VISIBLE in the loop.
                contentView.setViewVisibility(R.id.rl_memo2,View.INVISIBLE);
                contentView.setViewVisibility(R.id.rl_memo3,View.INVISIBLE);
                contentView.setViewVisibility(R.id.rl_memo4,View.INVISIBLE);
                contentView.setViewVisibility(R.id.rl_memo5,View.INVISIBLE);

                //최대 5행 노출
                int rowCount = 0;
                // rowCount always equals i here, so item i fills row i+1. With seven memos, items
                // 0 to 4 fill rows one to five, and items 5 and 6 match no branch and change
                // nothing.
                for(int i=0;i<notimemoList.size();i++){
                    // Every row branch runs the same steps with its own view ids and request code,
                    // so a change to one row needs the same change in the other four and in the
                    // copy for releases before Android 8.0.
                    if(rowCount == 0){
                        Intent intent1 = new Intent(ctx, NotiMemoDummyActivity.class);
                        intent1.setAction(Intent.ACTION_MAIN);
                        // The extras passed to NotiMemoDummyActivity are data4 as idx, data5 as
                        // pwd, data6 as hint, data7 as content and data8 as capture; the row shows
                        // data3 as text and uses data9 as its background.
                        intent1.putExtra("idx",notimemoList.get(i).data4);
                        intent1.putExtra("pwd",notimemoList.get(i).data5);
                        intent1.putExtra("hint",notimemoList.get(i).data6);
                        intent1.putExtra("content",notimemoList.get(i).data7);
                        intent1.putExtra("capture",notimemoList.get(i).data8);
                        PendingIntent contentIntent = null;
                        contentView.setViewVisibility(R.id.rl_memo1,View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Request code -1001 belongs only to row one, and rows two to five use
                            // -1002 to -1005. The system treats intents that differ only in extras
                            // as equal, so with a shared request code FLAG_UPDATE_CURRENT would
                            // make every row reuse one PendingIntent holding the last row's
                            // extras.
                            contentIntent = PendingIntent.getActivity(ctx, -1001, intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        } else{
                            contentIntent = PendingIntent.getActivity(ctx, -1001, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                        // The whole row container is the tap target, not only its text.
                        contentView.setOnClickPendingIntent(R.id.rl_memo1, contentIntent);
                        contentView.setTextViewText(R.id.tv_memo1, notimemoList.get(i).data3);

                        if(!CommonUtil.nvl(notimemoList.get(i).data9).equals("")){
                            // data9 must be a string Color.parseColor accepts, such as #RRGGBB,
                            // #AARRGGBB or a named color. Any other string throws
                            // IllegalArgumentException, which is not caught here and ends
                            // setNotification before anything is posted. A value that
                            // CommonUtil.nvl turns into an empty string keeps the layout's own
                            // background.
                            contentView.setInt(R.id.ll_memo1, "setBackgroundColor", Color.parseColor(notimemoList.get(i).data9));
                        }

                    }else if(rowCount  == 1){
                        Intent intent1 = new Intent(ctx, NotiMemoDummyActivity.class);
                        intent1.setAction(Intent.ACTION_MAIN);
                        intent1.putExtra("idx",notimemoList.get(i).data4);
                        intent1.putExtra("pwd",notimemoList.get(i).data5);
                        intent1.putExtra("hint",notimemoList.get(i).data6);
                        intent1.putExtra("content",notimemoList.get(i).data7);
                        intent1.putExtra("capture",notimemoList.get(i).data8);
                        PendingIntent contentIntent = null;
                        // This row is shown only when a second memo exists; with a single memo it
                        // stays INVISIBLE.
                        contentView.setViewVisibility(R.id.rl_memo2,View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Request code -1002 keeps this row's PendingIntent separate from row
                            // one's.
                            contentIntent = PendingIntent.getActivity(ctx, -1002, intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        } else{
                            contentIntent = PendingIntent.getActivity(ctx, -1002, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                        contentView.setOnClickPendingIntent(R.id.rl_memo2, contentIntent);
                        contentView.setTextViewText(R.id.tv_memo2, notimemoList.get(i).data3);

                        if(!CommonUtil.nvl(notimemoList.get(i).data9).equals("")){
                            contentView.setInt(R.id.ll_memo2, "setBackgroundColor", Color.parseColor(notimemoList.get(i).data9));
                        }

                    }else if(rowCount  == 2){
                        Intent intent1 = new Intent(ctx, NotiMemoDummyActivity.class);
                        intent1.setAction(Intent.ACTION_MAIN);
                        intent1.putExtra("idx",notimemoList.get(i).data4);
                        intent1.putExtra("pwd",notimemoList.get(i).data5);
                        intent1.putExtra("hint",notimemoList.get(i).data6);
                        intent1.putExtra("content",notimemoList.get(i).data7);
                        intent1.putExtra("capture",notimemoList.get(i).data8);
                        PendingIntent contentIntent = null;
                        // The third row is filled from the third list item.
                        contentView.setViewVisibility(R.id.rl_memo3,View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            contentIntent = PendingIntent.getActivity(ctx, -1003, intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        } else{
                            contentIntent = PendingIntent.getActivity(ctx, -1003, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                        contentView.setOnClickPendingIntent(R.id.rl_memo3, contentIntent);
                        contentView.setTextViewText(R.id.tv_memo3, notimemoList.get(i).data3);

                        if(!CommonUtil.nvl(notimemoList.get(i).data9).equals("")){
                            contentView.setInt(R.id.ll_memo3, "setBackgroundColor", Color.parseColor(notimemoList.get(i).data9));
                        }

                    }else if(rowCount  == 3){
                        Intent intent1 = new Intent(ctx, NotiMemoDummyActivity.class);
                        intent1.setAction(Intent.ACTION_MAIN);
                        intent1.putExtra("idx",notimemoList.get(i).data4);
                        intent1.putExtra("pwd",notimemoList.get(i).data5);
                        intent1.putExtra("hint",notimemoList.get(i).data6);
                        intent1.putExtra("content",notimemoList.get(i).data7);
                        intent1.putExtra("capture",notimemoList.get(i).data8);
                        PendingIntent contentIntent = null;
                        // The fourth row is shown only when the list holds at least four memos.
                        contentView.setViewVisibility(R.id.rl_memo4,View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            contentIntent = PendingIntent.getActivity(ctx, -1004, intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        } else{
                            contentIntent = PendingIntent.getActivity(ctx, -1004, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                        contentView.setOnClickPendingIntent(R.id.rl_memo4, contentIntent);
                        contentView.setTextViewText(R.id.tv_memo4, notimemoList.get(i).data3);

                        if(!CommonUtil.nvl(notimemoList.get(i).data9).equals("")){
                            contentView.setInt(R.id.ll_memo4, "setBackgroundColor", Color.parseColor(notimemoList.get(i).data9));
                        }

                    }else if(rowCount  == 4){
                        Intent intent1 = new Intent(ctx, NotiMemoDummyActivity.class);
                        intent1.setAction(Intent.ACTION_MAIN);
                        intent1.putExtra("idx",notimemoList.get(i).data4);
                        intent1.putExtra("pwd",notimemoList.get(i).data5);
                        intent1.putExtra("hint",notimemoList.get(i).data6);
                        intent1.putExtra("content",notimemoList.get(i).data7);
                        intent1.putExtra("capture",notimemoList.get(i).data8);
                        PendingIntent contentIntent = null;
                        // This is the fifth and last row; memos after this one have no row and
                        // never appear in the notification.
                        contentView.setViewVisibility(R.id.rl_memo5,View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            contentIntent = PendingIntent.getActivity(ctx, -1005, intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        } else{
                            contentIntent = PendingIntent.getActivity(ctx, -1005, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                        contentView.setOnClickPendingIntent(R.id.rl_memo5, contentIntent);
                        contentView.setTextViewText(R.id.tv_memo5, notimemoList.get(i).data3);

                        if(!CommonUtil.nvl(notimemoList.get(i).data9).equals("")){
                            contentView.setInt(R.id.ll_memo5, "setBackgroundColor", Color.parseColor(notimemoList.get(i).data9));
                        }

                    }
                    // Every item is counted, including those beyond the fifth, so the counter
                    // keeps rising past 4 and no later branch matches.
                    rowCount++;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Hides the header timestamp on Android 12 and later.
                    notiBuilder.setShowWhen(false);
                }

                // The rows filled above become the notification's custom content.
                notiBuilder.setContent(contentView);
                Notification notif = notiBuilder.build();

                // Create the NotificationChannel, but only on API 26+ because
                // the NotificationChannel class is new and not in the support library
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel uses default importance but has vibration, lights, sound and
                    // badge turned off, so it makes no sound and shows no badge. Calling
                    // createNotificationChannel again with an existing id keeps the user's changes
                    // to importance and sound and updates only the name and description.
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel channel = new NotificationChannel(channelId, ctx.getString(R.string.app_name), importance);
                    channel.setDescription(ctx.getString(R.string.app_name));
                    channel.enableVibration(false);
                    channel.enableLights(false);
                    channel.setSound(null, null);
                    channel.setShowBadge(false);

                    NotificationManager notificationManager2 = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager2.createNotificationChannel(channel);
                    notificationManager = notificationManager2;
                }

                // FLAG_NO_CLEAR stops the user's clear-all action from removing the notification;
                // it stays until id -10 is cancelled or replaced.
                notif.flags |= Notification.FLAG_NO_CLEAR;
                // Because the id is fixed at -10, later calls update this same notification
                // instead of adding another.
                notificationManager.notify(-10, notif);

            } else{
                // This path runs before Android 8.0, where channels do not exist, so setPriority
                // sets the ranking instead; the rows and intents are the same as above.
                Intent intent = new Intent(ctx, NotiMemoDummyActivity.class);
                PendingIntent pendingIntent = null;
                // Here the version check matters: FLAG_IMMUTABLE exists only from Android 6.0, so
                // older releases pass FLAG_UPDATE_CURRENT alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else{
                    pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                // The one-argument builder takes no channel id, because these releases have no
                // channels.
                NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(ctx)
                        .setSmallIcon(statusNotiIcon)   // 상태 바에 표시될 아이콘
                        .setContentTitle(ctx.getString(R.string.app_name))  // 상태 바를 드래그하여 아래로 내리면 나오는 제목
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .setContentIntent(pendingIntent);

                // Only the older layout is used here, since this branch runs only below Android
                // 8.0.
                RemoteViews contentView = new RemoteViews(ctx.getPackageName(), R.layout.notification_memo_item);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    // Below Android 7.0 the root gets an explicit white background; from 7.0 on,
                    // the layout's own background is kept.
                    contentView.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#ffffff"));
                }

                //메모 영역 숨김
                contentView.setViewVisibility(R.id.rl_memo1,View.INVISIBLE);
                // As in the channel path, rows stay hidden unless a memo is written into them, so
                // a short list leaves the later rows blank.
                contentView.setViewVisibility(R.id.rl_memo2,View.INVISIBLE);
                contentView.setViewVisibility(R.id.rl_memo3,View.INVISIBLE);
                contentView.setViewVisibility(R.id.rl_memo4,View.INVISIBLE);
                contentView.setViewVisibility(R.id.rl_memo5,View.INVISIBLE);

                //최대 5행 노출
                int rowCount = 0;
                // This loop fills rows exactly like the Android 8.0 loop and uses the same request
                // codes, -1001 to -1005, so each row keeps its own PendingIntent.
                for(int i=0;i<notimemoList.size();i++){
                    if(rowCount == 0){
                        Intent intent1 = new Intent(ctx, NotiMemoDummyActivity.class);
                        intent1.setAction(Intent.ACTION_MAIN);
                        intent1.putExtra("idx",notimemoList.get(i).data4);
                        intent1.putExtra("pwd",notimemoList.get(i).data5);
                        intent1.putExtra("hint",notimemoList.get(i).data6);
                        intent1.putExtra("content",notimemoList.get(i).data7);
                        intent1.putExtra("capture",notimemoList.get(i).data8);
                        PendingIntent contentIntent = null;
                        contentView.setViewVisibility(R.id.rl_memo1,View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Without FLAG_IMMUTABLE, releases below Android 6.0 get a
                            // PendingIntent created with FLAG_UPDATE_CURRENT only.
                            contentIntent = PendingIntent.getActivity(ctx, -1001, intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        } else{
                            contentIntent = PendingIntent.getActivity(ctx, -1001, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                        contentView.setOnClickPendingIntent(R.id.rl_memo1, contentIntent);
                        contentView.setTextViewText(R.id.tv_memo1, notimemoList.get(i).data3);

                        if(!CommonUtil.nvl(notimemoList.get(i).data9).equals("")){
                            // The same data9 rule applies here: a string Color.parseColor cannot
                            // read throws and stops the method before notify.
                            contentView.setInt(R.id.ll_memo1, "setBackgroundColor", Color.parseColor(notimemoList.get(i).data9));
                        }

                    }else if(rowCount  == 1){
                        Intent intent1 = new Intent(ctx, NotiMemoDummyActivity.class);
                        intent1.setAction(Intent.ACTION_MAIN);
                        intent1.putExtra("idx",notimemoList.get(i).data4);
                        intent1.putExtra("pwd",notimemoList.get(i).data5);
                        intent1.putExtra("hint",notimemoList.get(i).data6);
                        intent1.putExtra("content",notimemoList.get(i).data7);
                        intent1.putExtra("capture",notimemoList.get(i).data8);
                        PendingIntent contentIntent = null;
                        contentView.setViewVisibility(R.id.rl_memo2,View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            contentIntent = PendingIntent.getActivity(ctx, -1002, intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        } else{
                            contentIntent = PendingIntent.getActivity(ctx, -1002, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                        contentView.setOnClickPendingIntent(R.id.rl_memo2, contentIntent);
                        contentView.setTextViewText(R.id.tv_memo2, notimemoList.get(i).data3);

                        if(!CommonUtil.nvl(notimemoList.get(i).data9).equals("")){
                            contentView.setInt(R.id.ll_memo2, "setBackgroundColor", Color.parseColor(notimemoList.get(i).data9));
                        }

                    }else if(rowCount  == 2){
                        Intent intent1 = new Intent(ctx, NotiMemoDummyActivity.class);
                        intent1.setAction(Intent.ACTION_MAIN);
                        intent1.putExtra("idx",notimemoList.get(i).data4);
                        intent1.putExtra("pwd",notimemoList.get(i).data5);
                        intent1.putExtra("hint",notimemoList.get(i).data6);
                        intent1.putExtra("content",notimemoList.get(i).data7);
                        intent1.putExtra("capture",notimemoList.get(i).data8);
                        PendingIntent contentIntent = null;
                        contentView.setViewVisibility(R.id.rl_memo3,View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            contentIntent = PendingIntent.getActivity(ctx, -1003, intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        } else{
                            contentIntent = PendingIntent.getActivity(ctx, -1003, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                        contentView.setOnClickPendingIntent(R.id.rl_memo3, contentIntent);
                        contentView.setTextViewText(R.id.tv_memo3, notimemoList.get(i).data3);

                        if(!CommonUtil.nvl(notimemoList.get(i).data9).equals("")){
                            contentView.setInt(R.id.ll_memo3, "setBackgroundColor", Color.parseColor(notimemoList.get(i).data9));
                        }

                    }else if(rowCount  == 3){
                        Intent intent1 = new Intent(ctx, NotiMemoDummyActivity.class);
                        intent1.setAction(Intent.ACTION_MAIN);
                        intent1.putExtra("idx",notimemoList.get(i).data4);
                        intent1.putExtra("pwd",notimemoList.get(i).data5);
                        intent1.putExtra("hint",notimemoList.get(i).data6);
                        intent1.putExtra("content",notimemoList.get(i).data7);
                        intent1.putExtra("capture",notimemoList.get(i).data8);
                        PendingIntent contentIntent = null;
                        contentView.setViewVisibility(R.id.rl_memo4,View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            contentIntent = PendingIntent.getActivity(ctx, -1004, intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        } else{
                            contentIntent = PendingIntent.getActivity(ctx, -1004, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                        contentView.setOnClickPendingIntent(R.id.rl_memo4, contentIntent);
                        contentView.setTextViewText(R.id.tv_memo4, notimemoList.get(i).data3);

                        if(!CommonUtil.nvl(notimemoList.get(i).data9).equals("")){
                            contentView.setInt(R.id.ll_memo4, "setBackgroundColor", Color.parseColor(notimemoList.get(i).data9));
                        }

                    }else if(rowCount  == 4){
                        Intent intent1 = new Intent(ctx, NotiMemoDummyActivity.class);
                        intent1.setAction(Intent.ACTION_MAIN);
                        intent1.putExtra("idx",notimemoList.get(i).data4);
                        intent1.putExtra("pwd",notimemoList.get(i).data5);
                        intent1.putExtra("hint",notimemoList.get(i).data6);
                        intent1.putExtra("content",notimemoList.get(i).data7);
                        intent1.putExtra("capture",notimemoList.get(i).data8);
                        PendingIntent contentIntent = null;
                        // The fifth row is the last one, and items after it are ignored, as in the
                        // other path.
                        contentView.setViewVisibility(R.id.rl_memo5,View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            contentIntent = PendingIntent.getActivity(ctx, -1005, intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        } else{
                            contentIntent = PendingIntent.getActivity(ctx, -1005, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                        contentView.setOnClickPendingIntent(R.id.rl_memo5, contentIntent);
                        contentView.setTextViewText(R.id.tv_memo5, notimemoList.get(i).data3);

                        if(!CommonUtil.nvl(notimemoList.get(i).data9).equals("")){
                            contentView.setInt(R.id.ll_memo5, "setBackgroundColor", Color.parseColor(notimemoList.get(i).data9));
                        }

                    }
                    // The counter grows for every item, so items beyond the fifth change nothing.
                    rowCount++;
                }

                notiBuilder.setContent(contentView);
                // The notification is built without a channel, which these releases do not need.
                Notification notif = notiBuilder.build();

                // The flag is set on the built Notification, so swipe and clear-all leave it in
                // place.
                notif.flags |= Notification.FLAG_NO_CLEAR;
                notificationManager = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
                // The same id, -10, is used on both paths, so repeat calls update the posted
                // notification in place.
                notificationManager.notify(-10, notif);
            }

    }
}
