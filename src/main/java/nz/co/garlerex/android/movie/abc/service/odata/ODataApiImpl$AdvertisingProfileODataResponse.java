/*
 * ODataResponse typed to gcq, holding the ODataApiImpl instance given to its private constructor.
 */
package nz.co.garlerex.android.movie.abc.service.odata;

import unnamed.gcq;

class ODataApiImpl$AdvertisingProfileODataResponse
  extends ODataResponse<gcq>
{
  final ODataApiImpl odataApiImpl;

  private ODataApiImpl$AdvertisingProfileODataResponse(ODataApiImpl impl)
  {
    odataApiImpl = impl;
  }
}
