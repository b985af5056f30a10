/*
 * ODataResponse typed to gcs that stores the ODataApiImpl passed to its private constructor.
 */
package nz.co.garlerex.android.movie.abc.service.odata;

import unnamed.gcs;

class ODataApiImpl$ClubODataResponse
  extends ODataResponse<gcs>
{
  final ODataApiImpl odataApiImpl;

  private ODataApiImpl$ClubODataResponse(ODataApiImpl impl)
  {
    odataApiImpl = impl;
  }
}
