/*
 * Turns a file Uri into a java.io.File by reading the "_data" column that the content resolver
 * returns for it. The Factory builds a loader for a context, and handles() picks the Uris it
 * accepts. buildLoadData pairs a UriKey with a fetcher whose loadData runs the query and reports
 * through the callback. The query runs synchronously inside loadData and the cursor is closed
 * before it returns, and cleanup and cancel are empty.
 */
package welderex.hub;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;

public final class UriFileModelLoader implements ModelLoader {
   public final Context context;

   public UriFileModelLoader(Context context) {
      this.context = context;
   }

   @Override
   public final ModelLoader.LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
      Uri uri = (Uri)model;
      return new ModelLoader.LoadData<>(new UriKey(uri), new UriFileModelLoader.UriFileDataFetcher(this.context, uri));
   }

   @Override
   public final boolean handles(@NonNull Object model) {
      return UriUtils.isFileUri((Uri)model);
   }

   public static final class Factory implements ModelLoaderFactory<Uri, File> {
      public final Context context;

      public Factory(Context context) {
         this.context = context;
      }

      @Override
      @NonNull
      public final ModelLoader<Uri, File> build(LoaderRegistry registry) {
         // The registry is not used; each build returns a new loader over the same context.
         return new UriFileModelLoader(this.context);
      }

      @Override
      public final void teardown() {
      }
   }

   public static final class UriFileDataFetcher implements DataFetcher<File> {
      public static final String[] PROJECTION = new String[]{"_data"};
      public final Context context;
      public final Uri uri;

      public UriFileDataFetcher(Context context, Uri uri) {
         this.context = context;
         this.uri = uri;
      }

      @Override
      public final void cleanup() {
      }

      @Override
      public final void cancel() {
      }

      @Override
      @NonNull
      public final Class<File> getDataClass() {
         return File.class;
      }

      @Override
      @NonNull
      public final DataSource getDataSource() {
         return DataSource.LOCAL;
      }

      @Override
      public final void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super File> callback) {
         // Only the first row is read. A null cursor or an empty result leaves path null.
         Cursor cursor = this.context.getContentResolver().query(this.uri, PROJECTION, null, null, null);
         String path = null;
         if (cursor != null) {
            try {
               if (cursor.moveToFirst()) {
                  // A cursor without a _data column makes getColumnIndexOrThrow throw out of
                  // loadData, and the finally block still closes the cursor.
                  path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
               }
            } finally {
               cursor.close();
            }
         }

         // Null and empty paths both end in onLoadFailed; any other path is wrapped in a File as
         // is.
         if (TextUtils.isEmpty(path)) {
            callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + this.uri));
         } else {
            callback.onDataReady(new File(path));
         }
      }
   }
}
