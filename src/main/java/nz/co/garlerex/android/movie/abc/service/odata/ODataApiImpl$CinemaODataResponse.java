/*
 * ODataResponse typed to gcr that stores the ODataApiImpl passed to its private constructor.
 */
package nz.co.garlerex.android.movie.abc.service.odata;

import unnamed.gcr;

class ODataApiImpl$CinemaODataResponse
  extends ODataResponse<gcr>
{
  final ODataApiImpl odataApiImpl;

  private ODataApiImpl$CinemaODataResponse(ODataApiImpl impl)
  {
    odataApiImpl = impl;
  }
}
