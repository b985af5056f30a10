/*
 * ODataResponse typed to gdb that stores the ODataApiImpl passed to its private constructor.
 */
package nz.co.garlerex.android.movie.abc.service.odata;

import unnamed.gdb;

class ODataApiImpl$SiteGroupsODataResponse
  extends ODataResponse<gdb>
{
  final ODataApiImpl odataApiImpl;

  private ODataApiImpl$SiteGroupsODataResponse(ODataApiImpl impl)
  {
    odataApiImpl = impl;
  }
}
