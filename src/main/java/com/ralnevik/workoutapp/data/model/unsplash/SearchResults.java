/*
 * Gson model of a paged photo search response, holding the result photos, the total match count
 * and the page count; only the page count needs an annotation to map its snake_case JSON key, and
 * the other fields match their keys by name.
 */
package com.ralnevik.workoutapp.data.model.unsplash;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResults {
    private List<Photo> results;
    private Integer total;
    @SerializedName("total_pages")
    private Integer totalPages;

    public List<Photo> getResults() { return results; }
    public Integer getTotal() { return total; }
    public Integer getTotalPages() { return totalPages; }

    public void setResults(List<Photo> results) { this.results = results; }
    public void setTotal(Integer total) { this.total = total; }
    public void setTotalPages(Integer totalPages) { this.totalPages = totalPages; }
}
