/*
 * Tracks the plugin packages installed for a host app by scanning the package manager, and turns
 * install, replace and remove notifications into events. scanPlugins rebuilds a map of plugin
 * info, holding the host entry and each compatible package with its sticker and filter lists, and
 * collects events along the way. It then swaps the new map into the shared plugins field under
 * that field's lock. Without parameters, every plugin found becomes an added event. With a
 * notification Bundle, only that package's event is produced, and filter changes and removals are
 * also posted to the Handler.
 */
package com.aviary.android.feather.library.plugins;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.aviary.android.feather.library.content.PluginType;
import com.aviary.android.feather.library.log.LogSink;
import com.aviary.android.feather.library.log.Logger;
import com.aviary.android.feather.library.log.LoggerType;
import com.aviary.android.feather.library.services.PluginRegistry;
import com.aviary.android.feather.library.services.PluginService;
import com.aviary.android.feather.library.utils.PluginResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PluginManager extends PluginService
{
    private Handler handler;
    /**
     * Maps package name to PluginInfo and is guarded by its own lock. Each scan replaces its
     * contents wholesale, and the flag and info lookups read it.
     */
    private final HashMap plugins;
    private String hostPackage;
    /**
     * The host app's own info, fetched on the first scan and put into every scan's map.
     */
    private PluginInfo registry;

    public PluginManager( String package_name, Handler handler )
    {
        hostPackage = package_name;
        this.handler = handler;
        plugins = new HashMap();
    }

    private int getPluginFlags( String pluginPackageName )
    {
        synchronized ( plugins )
        {
            // Returns 0 for packages not found in the last scan.
            return plugins.containsKey( pluginPackageName ) ? ( (PluginInfo) plugins.get( pluginPackageName ) ).flags : 0;
        }
    }

    private void initRegistry( Context context )
    {
        if ( registry == null )
        {
            registry = PluginRegistry.getHostInfo( context );
        }
    }

    private void logBundle( Bundle bundle )
    {
        if ( bundle != null )
        {
            String applicationContext = bundle.getString( "APPLICATION_CONTEXT" );
            int isSticker = bundle.getInt( "IS_STICKER" );
            int isFilters = bundle.getInt( "IS_FILTER" );
            String packageName = bundle.getString( "PACKAGE_NAME" );
            String action = bundle.getString( "ACTION" );

            // A new sink is created on each call, so output depends on Logger.enabled at that
            // moment.
            LogSink logger = Logger.createLogger( "PluginManager", LoggerType.ConsoleLoggerType );
            logger.info( "printBundle ===============" );

            logger.verbose( "context:    " + applicationContext );
            logger.verbose( "package:    " + packageName );
            logger.verbose( "action:     " + action );
            logger.verbose( "is_sticker: " + isSticker );
            logger.verbose( "is_filter:  " + isFilters );
            logger.verbose( "===========================" );
        }

    }

    /**
     * outFlags needs at least one slot; readPluginFlags fills slot 0 with the type bits. A package
     * counts only if those bits mark it as a filter, sticker or tool.
     */
    static boolean isPluginCompatible( Context context, String packageName, String hostPackage, int[] outFlags )
    {
        if ( !isPluginPackage( packageName, hostPackage ) ) { return false; }
        PluginRegistry.readPluginFlags( context, packageName, hostPackage, outFlags );
        boolean isFilter = PluginType.isFilter( outFlags[0] );
        boolean isSticker = PluginType.isSticker( outFlags[0] );
        boolean isTool = PluginType.isTool( outFlags[0] );
        return isFilter || isSticker || isTool ? true : false;
    }

    static boolean isPluginPackage( String string, String hostPackage )
    {
        // Matches by prefix: for host "a.b", "a.b.plugins.frames" qualifies but "a.b.pluginsx"
        // does not.
        return string.startsWith( hostPackage + ".plugins." );
    }

    /**
     * Returns the ApplicationInfo for a particular plugin
     *
     * @param pluginPackageName Plugin package name
     */
    private ApplicationInfo getPluginInfo( String pluginPackageName )
    {
        synchronized ( plugins )
        {
            return plugins.containsKey( pluginPackageName ) ? ( (PluginInfo) plugins.get( pluginPackageName ) ).applicationInfo : null;
        }
    }

    /**
     * Synchronized so that scans run one at a time. The plugins map keeps its own lock for lookups
     * made outside a scan.
     */
    public synchronized PluginSnapshot scanPlugins( Context context, Bundle parameters )
    {
        initRegistry( context );

        PluginSnapshot result = new PluginSnapshot();

        PackageManager packageManager = context.getPackageManager();
        // Flag 0 requests the plain list with no extra data.
        List installedPackages = packageManager.getInstalledApplications( 0x00 );
        ArrayList deltaList = new ArrayList();
        HashMap scannedPlugins = new HashMap();
        // Seeding the map with the host keeps the host in every snapshot.
        scannedPlugins.put( registry.packageName, registry );

        Iterator iterator = installedPackages.iterator();
        while ( iterator.hasNext() )
        {
            int[] out_flags = new int[1];
            ApplicationInfo applicationInfo = (ApplicationInfo) iterator.next();
            String packageName = applicationInfo.packageName;

            if ( isPluginCompatible( context, packageName, hostPackage, out_flags ) )
            {
                PluginInfo pluginInfo = new PluginInfo( packageName, out_flags[0], applicationInfo );
                PluginResources pluginResources = null;

                // A plugin whose resources cannot be loaded is still recorded, but without sticker
                // or filter lists.
                try
                {
                    pluginResources = new PluginResources( context, applicationInfo );
                }
                catch ( PackageManager.NameNotFoundException e )
                {}

                if ( pluginResources != null )
                {
                    if ( PluginType.isSticker( out_flags[0] ) )
                    {
                        pluginInfo.stickers = pluginResources.listAssets( "stickers" );
                    }
                    if ( PluginType.isFilter( out_flags[0] ) )
                    {
                        pluginInfo.filters = pluginResources.getFiltersList();
                    }
                }

                scannedPlugins.put( packageName, pluginInfo );
                // A full scan (no parameters) reports every plugin found as added.
                if ( parameters == null )
                {
                    deltaList.add( new PluginEvent( pluginInfo, "aviary.android.intent.ACTION_PLUGIN_ADDED" ) );
                }
            }
        }

        if ( parameters != null )
        {
            logBundle( parameters );
            String appContext = parameters.getString( "APPLICATION_CONTEXT" );
            int isSticker = parameters.getInt( "IS_STICKER" );
            int isFilter = parameters.getInt( "IS_FILTER" );
            int isTool = parameters.getInt( "IS_TOOL" );
            String packageName = parameters.getString( "PACKAGE_NAME" );
            String action = parameters.getString( "ACTION" );
            PluginInfo pluginInfo = null;
            PluginEvent pluginEvent = null;

            // Only notifications addressed to this app and about a different package are handled.
            if ( context.getPackageName().equals( appContext ) )
            {
                if ( !context.getPackageName().equals( packageName ) )
                {

                    int flags = 0;
                    // Bundle ints equal to 1 turn on the matching type bits: IS_FILTER=1 with
                    // IS_TOOL=1 gives FILTER|TOOL.
                    flags |= isFilter == 1 ? PluginType.FILTER : 0;
                    flags |= isSticker == 1 ? PluginType.STICKER : 0;
                    flags |= isTool == 1 ? PluginType.TOOL : 0;

                    if ( "aviary.android.intent.ACTION_PLUGIN_ADDED".equals( action ) )
                    {
                        ApplicationInfo applicationInfo = null;

                        // The event carries ApplicationInfo only if this scan found the package.
                        if ( scannedPlugins.containsKey( packageName ) )
                        {
                            pluginInfo = (PluginInfo) scannedPlugins.get( packageName );
                            applicationInfo = pluginInfo.applicationInfo;
                        }

                        pluginEvent = new PluginEvent( packageName, flags, applicationInfo,
                                "aviary.android.intent.ACTION_PLUGIN_ADDED" );

                        // Handler message 1 is sent only for filter plugins; added sticker or tool
                        // plugins reach callers only through the delta list.
                        if ( isFilter == 1 && handler != null )
                        {
                            Message message = handler.obtainMessage( 1, pluginEvent );
                            handler.sendMessage( message );
                        }

                    }
                    else if ( "aviary.android.intent.ACTION_PLUGIN_REPLACED".equals( action ) )
                    {
                        ApplicationInfo applicationInfo = null;

                        if ( scannedPlugins.containsKey( packageName ) )
                        {
                            pluginInfo = (PluginInfo) scannedPlugins.get( packageName );
                            applicationInfo = pluginInfo.applicationInfo;
                        }

                        pluginEvent = new PluginEvent( packageName, flags, applicationInfo,
                                "aviary.android.intent.ACTION_PLUGIN_REPLACED" );

                        // Replacements follow the same rule, with message 3.
                        if ( isFilter == 1 && handler != null )
                        {
                            Message message = handler.obtainMessage( 3, pluginEvent );
                            handler.sendMessage( message );
                        }

                    }
                    else if ( "aviary.android.intent.ACTION_PLUGIN_REMOVED".equals( action ) )
                    {
                        // The flags come from the previous scan's map, which is still in place
                        // because it is swapped out only further down; the removed package is
                        // already absent from scannedPlugins.
                        flags = getPluginFlags( packageName );
                        ApplicationInfo applicationInfo = getPluginInfo( packageName );
                        pluginEvent = new PluginEvent( packageName, flags, null, "aviary.android.intent.ACTION_PLUGIN_REMOVED" );

                        // Removal posts message 2 for every plugin type.
                        if ( handler != null )
                        {
                            Message message = handler.obtainMessage( 2, pluginEvent );
                            handler.sendMessage( message );
                        }
                    }

                    if ( pluginEvent != null )
                    {
                        deltaList.add( pluginEvent );
                    }
                }
            }
        }

        // Entirely replace the sets of plugins and information about them
        synchronized ( plugins )
        {
            // Clearing and refilling in one locked block keeps lookups from seeing a half-built
            // map.
            plugins.clear();
            plugins.putAll( scannedPlugins );
        }

        result.plugins.putAll( plugins );
        result.extras.putSerializable( "delta", deltaList );
        return result;
    }

    @Override
    public Object execute( Context context, Object arguments )
    {
        return scanPlugins( context, (Bundle) arguments );
    }
}
