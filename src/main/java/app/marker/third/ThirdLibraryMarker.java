/*
 * Empty interface with no members, restricted by annotation to library scope.
 */
package app.marker.third;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface ThirdLibraryMarker {
}
