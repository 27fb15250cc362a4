package api;

import com.ralnevik.workoutapp.data.model.unsplash.SearchResults;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The Unsplash photo API: search, and the download count a chosen photo must report. */
public interface UnsplashService {

    @GET("search/photos")
    Single<SearchResults> searchPhotos(@Query("query") String query, @Query("page") int page,
            @Query("per_page") int perPage);

    @GET("photos/{id}/download")
    Completable downloadPhoto(@Path("id") String id);
}
