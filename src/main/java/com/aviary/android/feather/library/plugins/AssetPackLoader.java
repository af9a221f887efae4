/*
 * Builds the list of downloadable asset packs from a JSON feed, using a cached copy of the feed in
 * the app cache directory when that copy is less than a day old. loadAssets drives the flow: it
 * resets the list, tries the cache, or else downloads the feed and parses it. It rewrites the
 * cache only when that parse succeeds, and falls back to any existing cache if the download fails.
 * parseAssets fills the shared assets field, so it must run after loadAssets has created that
 * list. The result Bundle carries the list under "list".
 */
package com.aviary.android.feather.library.plugins;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.aviary.android.feather.library.log.Logger;
import com.aviary.android.feather.library.services.PluginService;
import com.aviary.android.feather.library.utils.IoUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AssetPackLoader extends PluginService
{
    /**
     * Format for releaseDate strings: a four-digit year, then month and day, separated by hyphens.
     */
    static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat( "yyyy-MM-dd" );
    /**
     * Raw list of AssetPack entries filled by parseAssets. Each loadAssets call recreates it and
     * returns it in the result Bundle.
     */
    ArrayList assets;

    public AssetPackLoader()
    {}

    private String readStream( InputStream is )
    {

        String str = null;
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token. An empty stream gives null.
        Scanner s = new Scanner( is ).useDelimiter( "\\A" );

        try
        {
            if ( s.hasNext() )
            {
                str = s.next();
            }
        }
        catch ( IllegalStateException e )
        {
            e.printStackTrace();
        }
        catch ( NoSuchElementException e )
        {
            e.printStackTrace();
        }
        return str;
    }

    private boolean loadCachedAssets( Context context )
    {
        File cacheDir = context.getCacheDir();
        boolean success = false;
        File file;

        try
        {
            // isCacheFresh and writeCache use the same cache file name; all three must agree.
            file = new File( cacheDir, "com.aviary.feather.assets.json" );
        }
        catch ( NullPointerException e )
        {
            e.printStackTrace();
            return false;
        }

        // A missing or unreadable file yields false, and the caller then downloads the feed.
        if ( file != null && file.canRead() )
        {
            FileInputStream fis;
            try
            {
                fis = new FileInputStream( file );
            }
            catch ( IOException e )
            {
                e.printStackTrace();
                return false;
            }

            Log.d( "external-packs-task", "trying to use the cached file found" );
            success = parseAssets( fis );
            IoUtils.closeSilently( fis );
        }

        return success;
    }

    public Bundle loadAssets( Context context, Bundle arguments )
    {
        // Each call starts a new list, so entries from an earlier call are not mixed in.
        assets = new java.util.ArrayList();

        boolean fetchData = true;
        // A stale or missing cache, or a cache that fails to parse, leaves fetchData true.
        if ( isCacheFresh( context ) )
        {
            fetchData = !loadCachedAssets( context );
        }

        if ( fetchData )
        {
            InputStream is = fetchRemoteAssets( context );
            if ( is != null )
            {
                // The response is held in memory so the same bytes can be parsed and then written
                // to the cache.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                boolean copied = false;

                try
                {
                    IoUtils.copyStream( is, bos );
                    bos.flush();
                    copied = true;
                }
                catch ( IOException e )
                {
                    e.printStackTrace();
                    // If the copy fails, the cache is used whatever its age. copied stays false,
                    // so the partial bytes are not parsed.
                    loadCachedAssets( context );
                }

                ByteArrayInputStream cis = new ByteArrayInputStream( bos.toByteArray() );

                // If the downloaded data fails to parse, the cache is neither read nor rewritten.
                if ( copied && parseAssets( cis ) )
                {
                    // write in cache only if the parsing was successful
                    ByteArrayInputStream cache_wrapper_is = new ByteArrayInputStream(bos.toByteArray());
                    writeCache(context, cache_wrapper_is);
                    IoUtils.closeSilently( cache_wrapper_is );
                }

                IoUtils.closeSilently( cis );
                IoUtils.closeSilently( bos );
                IoUtils.closeSilently( is );
            }
            else
            {
                // With no stream, the cache is used regardless of its age.
                loadCachedAssets( context );
            }
        }

        Bundle result = new Bundle();
        result.putSerializable( "list", assets );

        return result;
    }

    @Override
    public Object execute( Context context, Object arguments )
    {
        // arguments must be a Bundle or null; any other type throws ClassCastException.
        return loadAssets( context, (Bundle) arguments );
    }

    public boolean isCacheFresh( Context context )
    {
        boolean fresh = false;
        File file;
        File cacheDir = context.getCacheDir();

        try
        {
            file = new File( cacheDir, "com.aviary.feather.assets.json" );
        }
        catch ( NullPointerException e )
        {
            e.printStackTrace();
            return false;
        }

        if ( file != null && file.exists() )
        {
            long fileTime = file.lastModified();

            long diff = new Date().getTime() - fileTime;
            // The cache counts as fresh only if it was modified less than 86,400,000 ms (24 hours)
            // ago and is not empty.
            if ( diff < 86400000 && file.length() > 0 ) fresh = true;
        }

        return fresh;
    }

    public boolean writeCache( Context context, InputStream source )
    {
        File cacheDir = context.getCacheDir();
        File file;
        boolean success = false;
        try
        {
            file = new File( cacheDir, "com.aviary.feather.assets.json" );

            if ( file == null )
            {
                return false;
            }
        }
        catch ( NullPointerException e )
        {
            e.printStackTrace();
            return false;
        }

        FileOutputStream fos = null;

        try
        {
            // Opening the stream truncates any previous cache file.
            fos = new FileOutputStream( file );
        }
        catch ( FileNotFoundException e )
        {
            e.printStackTrace();
            return false;
        }

        try
        {
            IoUtils.copyStream( source, fos );
            fos.flush();
            success = true;
        }
        catch ( IOException e )
        {
            e.printStackTrace();
            return false;
        }
        finally
        {
            // Both streams are closed here on success and on failure.
            IoUtils.closeSilently( source );
            IoUtils.closeSilently( fos );
        }

        return success;
    }

    public boolean parseAssets( InputStream source )
    {
        String assetString = readStream( source );
        JSONObject json_object = null;

        if ( assetString == null ) return false;

        if ( Logger.enabled ) Log.d( "external-packs-task", assetString );

        try
        {
            // A top-level value that is not a JSON object throws ClassCastException and counts as
            // a failed parse.
            json_object = (JSONObject) new JSONTokener( assetString ).nextValue();
        }
        catch ( JSONException e )
        {
            e.printStackTrace();
            return false;
        }
        catch ( ClassCastException e )
        {
            e.printStackTrace();
            return false;
        }

        // The list is cleared only after the text has parsed as JSON. A JSONException later in the
        // loop returns false but keeps the entries already added.
        assets.clear();

        try
        {
            JSONArray json_arr = json_object.getJSONArray( "assets" );

            for ( int i = 0; i < json_arr.length(); i++ )
            {
                JSONObject json_item = json_arr.getJSONObject( i );

                String packageId = json_item.optString( "packageId" );
                String packLabel = json_item.optString( "label" );
                String packageName = json_item.optString( "name" );
                String iconUrl = json_item.optString( "iconUrl" );
                String releaseDate = json_item.optString( "releaseDate" );

                // A missing assetType defaults to 0, which the check below rejects. Missing
                // version, purchase and count fields take the defaults given here.
                int assetType = json_item.optInt( "assetType", 0 );
                int minMoaVersion = json_item.optInt( "minMoaVersion", 1 );
                int maxMoaVersion = json_item.optInt( "maxMoaVersion", -1 );
                boolean needsPurchase = json_item.optBoolean( "needsPurchase", true );

                int numFilters = json_item.optInt( "numFilters", -1 );
                int numStickers = json_item.optInt( "numStickers", -1 );
                int numTools = json_item.optInt( "numTools", -1 );
                String colorString = json_item.optString( "displayColor", "FFFFFF" );
                String shortNameString = json_item.optString( "shortName", null );

                // Entries without a packageId, a positive assetType or a label are skipped; the
                // rest of the parse continues.
                if ( packageId.length() < 1 || assetType < 1 || packLabel.length() < 1 ) continue;

                Date date;
                try
                {
                    // A date that fails to parse falls back to the current time.
                    date = DATE_FORMAT.parse( releaseDate );
                }
                catch ( ParseException e )
                {
                    e.printStackTrace();
                    date = new Date();
                }

                AssetPack pack = new AssetPack( packageId, packLabel, packageName, iconUrl, date.getTime(), assetType,
                        minMoaVersion, maxMoaVersion, needsPurchase );
                pack.numFilters = numFilters;
                pack.numStickers = numStickers;
                pack.numTools = numTools;

                try
                {
                    pack.displayColor = Integer.parseInt( colorString, 16 );
                    // Forces full alpha: "FF0000" becomes 0xFFFF0000. A color that cannot be
                    // parsed leaves displayColor as AssetPack set it.
                    pack.displayColor = 0xff000000 | pack.displayColor;
                }
                catch ( Exception e )
                {}

                // Without a shortName, the first two letters of the uppercased label are used:
                // "Vintage" gives "VI". A one-character label leaves shortName unchanged.
                if ( shortNameString != null ) pack.shortName = shortNameString;
                else if ( packLabel != null && packLabel.length() > 1 ) pack.shortName = packLabel.toUpperCase().substring( 0, 2 );

                assets.add( pack );
            }

            return true;

        }
        catch ( JSONException e )
        {
            e.printStackTrace();
            return false;
        }
    }

    public InputStream fetchRemoteAssets( Context context )
    {
        URL uri;
        InputStream is = null;

        try
        {
            // The system property feather.assets.url overrides the feed address; otherwise a
            // built-in address is used.
            String feed = System.getProperty( "feather.assets.url", "https://assets.editor.example/assets_android.json" );
            Log.d( "external-packs-task", "uri: " + feed );
            uri = new URL( feed );
        }
        catch ( MalformedURLException e )
        {
            e.printStackTrace();
            return null;
        }

        HttpURLConnection connection;

        try
        {
            connection = (HttpURLConnection) uri.openConnection();

            connection.setDoInput( true );
            // Caching is turned off so each request goes to the server.
            connection.setUseCaches( false );
            connection.setDefaultUseCaches( false );

        }
        catch ( IOException e )
        {
            e.printStackTrace();
            return null;
        }

        // Starts the query

        try
        {
            is = new BufferedInputStream( connection.getInputStream() );
        }
        catch ( IOException e )
        {
            e.printStackTrace();
            is = null;
        }

        // Returns null when the URL, the connection or the response fails. The caller closes a
        // non-null stream.
        return is;
    }
}
