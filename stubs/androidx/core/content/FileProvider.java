package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import paths.PathRootRegistry;

/**
 * Stand-in for AndroidX's FileProvider: c() reads the provider's paths xml (files-path roots) into a
 * PathRootRegistry, and the provider serves the files under those roots for reading.
 */
public class FileProvider extends ContentProvider
{
    public static PathRootRegistry c(int unused,Context context,String authority)
    {
        PathRootRegistry registry = new PathRootRegistry(authority);
        PackageManager packageManager = context.getPackageManager();
        XmlResourceParser parser = packageManager.resolveContentProvider(authority,PackageManager.GET_META_DATA)
                .loadXmlMetaData(packageManager,"android.support.FILE_PROVIDER_PATHS");
        try
        {
            for (int type = parser.next();type != XmlPullParser.END_DOCUMENT;type = parser.next())
                if (type == XmlPullParser.START_TAG && "files-path".equals(parser.getName()))
                    registry.roots.put(parser.getAttributeValue(null,"name"),
                            new File(context.getFilesDir(),parser.getAttributeValue(null,"path")).getCanonicalFile());
        }
        catch (XmlPullParserException | IOException e)
        {
            throw new IllegalArgumentException("Failed to parse the paths of " + authority,e);
        }
        return registry;
    }

    @Override public boolean onCreate()
    {
        return true;
    }

    @Override public ParcelFileDescriptor openFile(Uri uri,String mode) throws FileNotFoundException
    {
        // The paths xml is parsed again on every open, unlike AndroidX, which caches it per
        // authority.
        File root = (File)c(0,getContext(),uri.getAuthority()).roots.get(uri.getPathSegments().get(0));
        File file;
        try
        {
            file = new File(root,uri.getPath().substring(uri.getPathSegments().get(0).length() + 2)).getCanonicalFile();
        }
        catch (IOException e)
        {
            throw new FileNotFoundException(uri.toString());
        }
        if (root == null || !PathRootRegistry.belongsToRoot(file.getPath(),root.getPath()))
            throw new SecurityException("Failed to find configured root that contains " + file);
        // The mode is ignored and files always open read-only, unlike AndroidX, which honours the
        // mode.
        return ParcelFileDescriptor.open(file,ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override public Cursor query(Uri uri,String[] projection,String selection,String[] selectionArgs,String sortOrder)
    {
        // Null here, whereas AndroidX returns a cursor with display name and size.
        return null;
    }

    @Override public String getType(Uri uri)
    {
        // Null here, whereas AndroidX maps the file extension to a MIME type.
        return null;
    }

    @Override public Uri insert(Uri uri,ContentValues values)
    {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override public int delete(Uri uri,String selection,String[] selectionArgs)
    {
        throw new UnsupportedOperationException("No external deletes");
    }

    @Override public int update(Uri uri,ContentValues values,String selection,String[] selectionArgs)
    {
        throw new UnsupportedOperationException("No external updates");
    }
}
