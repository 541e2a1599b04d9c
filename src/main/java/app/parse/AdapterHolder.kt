/*
 * Holds a ManagePhotosAdapter as a read-only property on a d_2 subclass.
 */
package app.parse

import app.photo.manage.ManagePhotosAdapter
import c.u.d.p.d_2

class AdapterHolder(val adapter: ManagePhotosAdapter) : d_2()
