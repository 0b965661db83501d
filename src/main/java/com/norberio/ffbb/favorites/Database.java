/*
 * Stores the user's favourite competitions, clubs and teams in SQLite, and caches server responses
 * by URL with an expiry. A single instance, built on first use, opens the database file; onCreate
 * builds all four tables and onUpgrade adds the request table for databases made before version 2.
 * The insert methods write favourites and the contains methods look them up. They are removed one
 * at a time, through removeFavorite's type dispatch, or all at once. insertRequest replaces cached
 * responses per URL, getRequest reads them back only while they are still fresh, and cleanRequests
 * purges them once they expire.
 */
package com.norberio.ffbb.favorites;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norberio.ffbb.model.Club;
import com.norberio.ffbb.model.Competition;
import com.norberio.ffbb.model.Model;
import com.norberio.ffbb.model.ServerRequest;
import com.norberio.ffbb.model.Team;

import fr.sydabex.BaseApp;

import java.util.ArrayList;

import timber.log.Timber;

public class Database extends SQLiteOpenHelper {

    /**
     * File name of the database; changing it opens a new, empty database instead of the existing
     * one.
     */
    private static final String DB_NAME = "lbpasdb.sqlite";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, and
     * onUpgrade only knows how to reach version 2.
     */
    private static final int DB_VERSION = 2;

    private static final String TABLE_COMPETITIONS  = "competitions";
    private static final String TABLE_CLUBS = "clubs";
    private static final String TABLE_TEAMS = "teams";
    private static final String TABLE_REQUEST = "requests";

    /**
     * Holds the model's own id as text; the integer _id column created in onCreate is the row key,
     * so the same model id can appear in several rows.
     */
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_SUBCOMPETITION  = "subcompetition";
    /**
     * Backquoted because GROUP is an SQL keyword; the backquotes are part of the name used in
     * every statement and ContentValues key.
     */
    private static final String COLUMN_GROUP  = "`group`";
    private static final String COLUMN_GROUP_NAME  = "groupname";
    private static final String COLUMN_GROUP_FIELD  = "groupfield";
    private static final String COLUMN_TYPE  = "type";
    private static final String COLUMN_CITY  = "city";
    private static final String COLUMN_MAP_ID  = "mapId";
    private static final String COLUMN_LEAGUE  = "league";
    private static final String COLUMN_AREA  = "area";
    private static final String COLUMN_CLUB  = "club";
    private static final String COLUMN_CLUB_ID  = "clubId";

    /**
     * Columns of the response cache table; timestamp and cache_time are added and compared against
     * the current Unix time in seconds, so both must be given in seconds.
     */
    private static final String REQUEST_COLUMN_URL = "url";
    private static final String REQUEST_COLUMN_RESPONSE = "response";
    private static final String REQUEST_COLUMN_TIMESTAMP = "timestamp";
    private static final String REQUEST_COLUMN_CACHE_TIME = "cache_time";


    /**
     * Shared instance, created on the first getInstance call.
     */
    private static Database instance;

    private Database(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Builds the helper on first use from the context returned by BaseApp.get(), so later calls
     * reuse the same helper and its open database.
     */
    public static Database getInstance() {
        if (instance == null) {
            instance = new Database(BaseApp.get());
        }
        return instance;
    }

    /**
     * Runs only when the database file does not exist yet, and creates the three favourites tables
     * and the request cache at the current schema in one pass.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE_COMPETITIONS + " (_id integer primary key autoincrement not null, " +
                COLUMN_ID+ " text, " +
                COLUMN_NAME+ " text, " +
                COLUMN_SUBCOMPETITION + " text, " +
                COLUMN_GROUP+ " text, " +
                COLUMN_GROUP_NAME + " text, " +
                COLUMN_TYPE + " text, " +
                COLUMN_LEAGUE + " text, " +
                COLUMN_AREA+ " text," +
                COLUMN_GROUP_FIELD+ " text" +
                ");");
        db.execSQL("create table " + TABLE_CLUBS + " (_id integer primary key autoincrement not null, " +
                COLUMN_ID+ " text, " +
                COLUMN_NAME+ " text, " +
                COLUMN_CITY + " text, " +
                COLUMN_MAP_ID + " text );");
        db.execSQL("create table " + TABLE_TEAMS + " (_id integer primary key autoincrement not null, " +
                COLUMN_ID+ " text, " +
                COLUMN_NAME+ " text, " +
                COLUMN_SUBCOMPETITION + " text, " +
                COLUMN_GROUP + " text, " +
                COLUMN_GROUP_NAME + " text, " +
                COLUMN_CLUB_ID + " text, " +
                COLUMN_CLUB + " text," +
                COLUMN_GROUP_FIELD+ " text" +
                ");");
        // url is UNIQUE, so the table holds at most one cached response per URL; the column order
        // here fixes the indices read by getRequest.
        db.execSQL("create table " + TABLE_REQUEST + " (id INTEGER primary key autoincrement not null, " +
                REQUEST_COLUMN_URL + " TEXT UNIQUE NOT NULL, " +
                REQUEST_COLUMN_TIMESTAMP + " INTEGER NOT NULL, " +
                REQUEST_COLUMN_CACHE_TIME + " INTEGER NOT NULL, " +
                REQUEST_COLUMN_RESPONSE + " TEXT NOT NULL);");
    }

    /**
     * Called when an existing database has an older version number; version 1 had no request
     * table, so reaching version 2 only adds it and leaves the favourites untouched.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion == 2) {
            db.execSQL("create table " + TABLE_REQUEST + " (id INTEGER primary key autoincrement not null, " +
                REQUEST_COLUMN_URL + " TEXT UNIQUE NOT NULL, " +
                REQUEST_COLUMN_TIMESTAMP + " INTEGER NOT NULL, " +
                REQUEST_COLUMN_CACHE_TIME + " INTEGER NOT NULL, " +
                REQUEST_COLUMN_RESPONSE + " TEXT NOT NULL);");
        }
    }


    /**
     * Adds a row without checking for an existing one, so repeated calls store duplicates;
     * containsCompetition is the lookup that tells whether the favourite is already there.
     */
    public void insertCompetition(Competition competition) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, competition.getId());
        values.put(COLUMN_NAME, competition.getName());
        values.put(COLUMN_SUBCOMPETITION, competition.getSubCompetition());
        values.put(COLUMN_GROUP, competition.getGroup());
        values.put(COLUMN_GROUP_NAME, competition.getGroupName());
        values.put(COLUMN_TYPE, competition.getType());
        values.put(COLUMN_LEAGUE, competition.getLeague());
        values.put(COLUMN_AREA, competition.getArea());
        values.put(COLUMN_GROUP_FIELD, competition.getGroupField());
        insertModel(TABLE_COMPETITIONS, values);
    }

    public void insertClub(Club club) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, club.getId());
        values.put(COLUMN_NAME, club.getName());
        values.put(COLUMN_CITY, club.getCity());
        values.put(COLUMN_MAP_ID, club.getMapId());
        insertModel(TABLE_CLUBS, values);
    }

    public void insertTeam(Team team) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, team.getId());
        values.put(COLUMN_NAME, team.getName());
        values.put(COLUMN_SUBCOMPETITION, team.getSubCompetition());
        values.put(COLUMN_CLUB_ID, team.getClubId());
        values.put(COLUMN_CLUB, team.getClub());
        values.put(COLUMN_GROUP, team.getGroup());
        values.put(COLUMN_GROUP_NAME, team.getGroupName());
        values.put(COLUMN_GROUP_FIELD, team.getGroupField());
        insertModel(TABLE_TEAMS, values);
    }

    /**
     * Shared insert path for all four tables; the helper opens the writable database on demand.
     */
    private void insertModel(String table, ContentValues values) {
        getWritableDatabase().insert(table, null, values);
    }

    /**
     * Deletes every row that matches the same four fields containsCompetition tests, so the id
     * alone does not identify a competition favourite.
     */
    public void removeCompetition(Competition competition) {
        String[] ids = new String[] {competition.getId(), competition.getSubCompetition(),
                competition.getGroup(), competition.getType()};
        getWritableDatabase().delete(
                TABLE_COMPETITIONS,
                COLUMN_ID + "=? AND " + COLUMN_SUBCOMPETITION + "=? AND " + COLUMN_GROUP + "=? AND " + COLUMN_TYPE + "=?", ids);
    }

    public void removeClub(Club club) {
        String[] ids = new String[]{club.getId()};
        getWritableDatabase().delete(
                TABLE_CLUBS,
                COLUMN_ID + "=?", ids);
    }

    /**
     * A team favourite is keyed by id, club id, subcompetition and group together, the same key
     * containsTeam uses.
     */
    public void removeTeam(Team team) {
        String[] ids = new String[] {team.getId(), team.getClubId(),
                team.getSubCompetition(), team.getGroup()};
        getWritableDatabase().delete(
                TABLE_TEAMS,
                COLUMN_ID + "=? AND " + COLUMN_CLUB_ID + "=? AND " + COLUMN_SUBCOMPETITION + "=? AND " + COLUMN_GROUP + "=?", ids);
    }

    /**
     * Dispatches on the runtime class of the model; a Model that is none of the three types is
     * ignored.
     */
    public void removeFavorite(Model model) {
        if (model instanceof Competition)
            removeCompetition((Competition) model);
        else if (model instanceof Club)
            removeClub((Club) model);
        else if (model instanceof Team)
            removeTeam((Team) model);
    }

    /**
     * The where clause "1" matches every row, so all favourites are deleted: teams first, then
     * clubs, then competitions. The request cache is left as it is.
     */
    public void removeAll() {
        String[] ids = new String[0];

        getWritableDatabase().delete(
                TABLE_TEAMS,
               "1", ids);
        getWritableDatabase().delete(
                TABLE_CLUBS,
                "1", ids);
        getWritableDatabase().delete(
                TABLE_COMPETITIONS,
                "1", ids);
    }

    /**
     * Reads every stored competition; the setters below depend on the column order of this SELECT,
     * so adding a column means shifting the indices too.
     */
    public ArrayList<Competition> getCompetitions() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + COLUMN_ID + ", " + COLUMN_NAME +
                ", " + COLUMN_SUBCOMPETITION + ", " + COLUMN_GROUP + ", " + COLUMN_TYPE + ", " + COLUMN_LEAGUE +
                ", " + COLUMN_AREA +
                ", " + COLUMN_GROUP_NAME +
                ", " + COLUMN_GROUP_FIELD +
                " FROM " + TABLE_COMPETITIONS, null);
        ArrayList<Competition> items = new ArrayList<>();

        // On an empty table moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Competition item = new Competition();
            item.setId(cursor.getString(0));
            item.setName(cursor.getString(1));
            item.setSubCompetition(cursor.getString(2));
            item.setGroup(cursor.getString(3));
            item.setType(cursor.getString(4));
            item.setLeague(cursor.getString(5));
            item.setArea(cursor.getString(6));
            item.setGroupName(cursor.getString(7));
            item.setGroupField(cursor.getString(8));
            items.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return items;
    }

    /**
     * Same cursor walk as getCompetitions; indices 0 to 3 follow id, name, city and mapId as
     * listed in the SELECT.
     */
    public ArrayList<Club> getClubs() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + COLUMN_ID + ", " + COLUMN_NAME +
                ", " + COLUMN_CITY + ", " + COLUMN_MAP_ID +
                " FROM " + TABLE_CLUBS, null);
        ArrayList<Club> items = new ArrayList<>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Club item = new Club();
            item.setId(cursor.getString(0));
            item.setName(cursor.getString(1));
            item.setCity(cursor.getString(2));
            item.setMapId(cursor.getString(3));
            items.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return items;
    }

    /**
     * Indices 0 to 7 follow the SELECT list, in which group name comes before club id, unlike the
     * table definition.
     */
    public ArrayList<Team> getTeams() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + COLUMN_ID + ", " + COLUMN_NAME +
                ", " + COLUMN_SUBCOMPETITION + ", " + COLUMN_GROUP + ", " + COLUMN_GROUP_NAME +
                ", " + COLUMN_CLUB_ID + ", " + COLUMN_CLUB + ", " + COLUMN_GROUP_FIELD +
                " FROM " + TABLE_TEAMS, null);
        ArrayList<Team> items = new ArrayList<>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Team item = new Team();
            item.setId(cursor.getString(0));
            item.setName(cursor.getString(1));
            item.setSubCompetition(cursor.getString(2));
            item.setGroup(cursor.getString(3));
            item.setGroupName(cursor.getString(4));
            item.setClubId(cursor.getString(5));
            item.setClub(cursor.getString(6));
            item.setGroupField(cursor.getString(7));
            items.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return items;
    }

    /**
     * Only the row count matters; the two selected columns are never read.
     */
    public boolean containsCompetition(Competition competition) {
        String[] columns = new String[] {COLUMN_ID, COLUMN_NAME};
        String[] ids = new String[] {competition.getId(), competition.getSubCompetition(),
                competition.getGroup(), competition.getType()};
        Cursor cursor = getReadableDatabase().query(TABLE_COMPETITIONS, columns,
                COLUMN_ID + "=? AND " + COLUMN_SUBCOMPETITION + "=? AND " + COLUMN_GROUP + "=? AND " + COLUMN_TYPE + "=?", ids, null, null, null);
        boolean contains = cursor.getCount() > 0;
        cursor.close();
        return contains;
    }

    /**
     * Clubs are matched on id alone, unlike competitions and teams.
     */
    public boolean containsClub(Club club) {
        String[] columns = new String[] {COLUMN_ID, COLUMN_NAME};
        String[] ids = new String[] {club.getId()};

        Cursor cursor = getReadableDatabase().query(TABLE_CLUBS, columns,
                COLUMN_ID + "=?", ids, null, null, null);
        boolean contains = cursor.getCount() > 0;

        cursor.close();
        return contains;
    }

    public boolean containsTeam(Team team) {
        String[] columns = new String[] {COLUMN_ID, COLUMN_NAME};
        String[] ids = new String[] {team.getId(), team.getClubId(),
                team.getSubCompetition(), team.getGroup()};
        Cursor cursor = getReadableDatabase().query(TABLE_TEAMS, columns,
                COLUMN_ID + "=? AND " + COLUMN_CLUB_ID + "=? AND " + COLUMN_SUBCOMPETITION + "=? AND " + COLUMN_GROUP + "=?", ids, null, null, null);
        boolean contains = cursor.getCount() > 0;
        cursor.close();
        return contains;
    }

    /**
     * Stores the latest response for a URL; timestamp is in seconds and cacheTime is the number of
     * seconds the entry stays valid.
     */
    public void insertRequest(String url, long timestamp, int cacheTime, String response) {
        // Without this delete, the UNIQUE url column would reject the new row and the older
        // response would stay.
        removeRequest(url); // Delete any previous result
        ContentValues values = new ContentValues();
        values.put(REQUEST_COLUMN_URL, url);
        values.put(REQUEST_COLUMN_TIMESTAMP, timestamp);
        values.put(REQUEST_COLUMN_CACHE_TIME, cacheTime);
        values.put(REQUEST_COLUMN_RESPONSE, response);
        insertModel(TABLE_REQUEST, values);
    }

    private void removeRequest(String url) {
        String[] ids = new String[] {url};
        getWritableDatabase().delete(
                TABLE_REQUEST,
                REQUEST_COLUMN_URL + "=?", ids);
    }

    /**
     * Returns the cached response only while the current Unix time is below timestamp plus
     * cache_time, otherwise null. For example, with timestamp 1000 and cache_time 300 the row is
     * returned up to second 1299.
     */
    public ServerRequest getRequest(String url) {
        String[] selectionArgs = {url};
        // SELECT * relies on the table's column order id, url, timestamp, cache_time, response for
        // the indices read below.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_REQUEST + " WHERE " + REQUEST_COLUMN_URL + "=? AND cast(strftime('%s', 'now') as integer) < " + REQUEST_COLUMN_TIMESTAMP + " + " + REQUEST_COLUMN_CACHE_TIME
                , selectionArgs);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            ServerRequest request = new ServerRequest();
            request.setId(cursor.getInt(0));
            request.setUrl(cursor.getString(1));
            request.setTimestamp(cursor.getLong(2));
            request.setCacheTime(cursor.getInt(3));
            request.setResponse(cursor.getString(4));
            cursor.close();
            return request;
        }
        cursor.close();
        return null;
    }

    /**
     * Deletes rows whose expiry time is strictly in the past; a row where now equals timestamp
     * plus cache_time is already ignored by getRequest but is only deleted one second later.
     */
    public void cleanRequests() {
        int rowsDeleted = getWritableDatabase().delete(
                TABLE_REQUEST,
                "cast(strftime('%s', 'now') as integer) > " + REQUEST_COLUMN_TIMESTAMP + " + " + REQUEST_COLUMN_CACHE_TIME, null);
        Timber.d("deleted rows " + rowsDeleted);
    }
}
