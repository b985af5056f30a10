/*
 * ODataResponse typed to gcv that stores the ODataApiImpl passed to its private constructor.
 */
package nz.co.garlerex.android.movie.abc.service.odata;

import unnamed.gcv;

class ODataApiImpl$LoyaltyCinemaODataResponse
  extends ODataResponse<gcv>
{
  final ODataApiImpl odataApiImpl;

  private ODataApiImpl$LoyaltyCinemaODataResponse(ODataApiImpl impl)
  {
    odataApiImpl = impl;
  }
}
