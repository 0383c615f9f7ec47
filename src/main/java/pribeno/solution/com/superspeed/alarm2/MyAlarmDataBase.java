package pribeno.solution.com.superspeed.alarm2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.util.ArrayList;
import java.util.List;

import pribeno.solution.com.superspeed.alarm2.Model.AlarmModel;

/**
 * The four reminders (phone boost, junk files, battery saver, CPU cooler), created on first use.
 */
public class MyAlarmDataBase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "alarms.db";
    /**
     * Raising this makes onUpgrade drop the table, losing each reminder's time and texts.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_ALARMS = "alarms";

    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TIME_OFFSET = "time_offset";
    private static final String KEY_TIME = "time";
    private static final String KEY_TITLE_CONTENT = "title_content";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_STR_BUTTON = "str_button";

    private final Context context;

    /**
     * The context is kept because onCreate reads string resources, and it runs lazily on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public MyAlarmDataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file doesn't exist yet, so the seeded texts come from the
        // locale in use at that moment.
        db.execSQL("CREATE TABLE " + TABLE_ALARMS + " ("
                + KEY_ID + " INTEGER PRIMARY KEY, "
                + KEY_TITLE + " TEXT, "
                + KEY_TIME_OFFSET + " INTEGER, "
                + KEY_TIME + " TEXT, "
                + KEY_TITLE_CONTENT + " TEXT, "
                + KEY_MESSAGE + " TEXT, "
                + KEY_STR_BUTTON + " TEXT)");
        // offsets in minutes, a few hours apart
        insert(db, new AlarmModel(1, "phone_booster", 240, "",
                context.getString(R.string.reminder_boost_title),
                context.getString(R.string.reminder_boost_message),
                context.getString(R.string.reminder_boost_button)));
        insert(db, new AlarmModel(2, "junk_file", 360, "",
                context.getString(R.string.reminder_junk_title),
                context.getString(R.string.reminder_junk_message),
                context.getString(R.string.reminder_junk_button)));
        insert(db, new AlarmModel(3, "battery_save", 480, "",
                context.getString(R.string.reminder_battery_title),
                context.getString(R.string.reminder_battery_message),
                context.getString(R.string.reminder_battery_button)));
        insert(db, new AlarmModel(4, "cpu_cooler", 600, "",
                context.getString(R.string.reminder_cooler_title),
                context.getString(R.string.reminder_cooler_message),
                context.getString(R.string.reminder_cooler_button)));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops everything, so the reseeded rows start again with an empty time and the default
        // texts.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ALARMS);
        onCreate(db);
    }

    private void insert(SQLiteDatabase db, AlarmModel alarm) {
        // toValues leaves out id and title so updateAlarm can't change them; only insert adds
        // them.
        ContentValues values = toValues(alarm);
        values.put(KEY_ID, alarm.getID());
        values.put(KEY_TITLE, alarm.getTitle());
        // SQLiteDatabase.insert returns -1 on a duplicate id instead of throwing.
        db.insert(TABLE_ALARMS, null, values);
    }

    private ContentValues toValues(AlarmModel alarm) {
        ContentValues values = new ContentValues();
        values.put(KEY_TIME_OFFSET, alarm.getTimeOffset());
        values.put(KEY_TIME, alarm.getTime());
        values.put(KEY_TITLE_CONTENT, alarm.getTitleContent());
        values.put(KEY_MESSAGE, alarm.getMessage());
        values.put(KEY_STR_BUTTON, alarm.getStrButton());
        return values;
    }

    /**
     * Columns are looked up by name, so a missing column throws instead of reading the wrong
     * field.
     */
    private AlarmModel fromCursor(Cursor cursor) {
        return new AlarmModel(
                cursor.getInt(cursor.getColumnIndexOrThrow(KEY_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_TITLE)),
                cursor.getInt(cursor.getColumnIndexOrThrow(KEY_TIME_OFFSET)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_TIME)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_TITLE_CONTENT)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_MESSAGE)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_STR_BUTTON)));
    }

    public List<AlarmModel> getAllAlarms() {
        List<AlarmModel> alarms = new ArrayList<>();
        // Ordered by id, so the reminders come back 1 to 4 as seeded.
        Cursor cursor = getReadableDatabase().query(TABLE_ALARMS, null, null, null, null, null, KEY_ID);
        try {
            while (cursor.moveToNext()) {
                alarms.add(fromCursor(cursor));
            }
        } finally {
            // Closed in finally so an exception from fromCursor doesn't leave the cursor open.
            cursor.close();
        }
        return alarms;
    }

    public AlarmModel getAlarm(int id) {
        Cursor cursor = getReadableDatabase().query(TABLE_ALARMS, null, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            // Returns null when no row has this id.
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public void updateAlarm(AlarmModel alarm) {
        // Writes offset, time and texts by id; when no row matches, nothing is inserted.
        getWritableDatabase().update(TABLE_ALARMS, toValues(alarm), KEY_ID + "=?",
                new String[]{String.valueOf(alarm.getID())});
    }
}
