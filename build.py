#!/usr/bin/env python3
"""Android build steps plain Maven lacks (exec-maven-plugin, generate-sources): unpacks the AARs
copied to target/aars, links all res/ with Debian's aapt into R classes and the resource apk that
Robolectric loads, and generates the view binding classes of our layouts."""
import os, re, subprocess, zipfile
import xml.etree.ElementTree as ET

T = 'target'
GEN = T + '/generated-sources/android'
A = '{http://schemas.android.com/apk/res/android}'
PKG = 'com.evraria.module_main'


def unpack(aar, out, res_dir):
    """Copies an AAR's classes into out and its res/ (fixed for aapt) into res_dir; returns its
    package when its classes read their own R."""
    z = zipfile.ZipFile(aar)
    pkg = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml')).group(1).decode()
    uses_r = False
    for jar in [n for n in z.namelist() if n == 'classes.jar' or n.startswith('libs/') and n.endswith('.jar')]:
        with zipfile.ZipFile(z.open(jar)) as j:
            for n in j.namelist():
                if not n.endswith('/'):
                    data = j.read(n)
                    uses_r |= (pkg.replace('.', '/') + '/R$').encode() in data
                    os.makedirs(os.path.dirname(f'{out}/{n}'), exist_ok=True)
                    open(f'{out}/{n}', 'wb').write(data)
    for n in z.namelist():
        if n.startswith('res/') and not n.endswith('/'):
            data = z.read(n)
            if n.endswith('.xml') and '/values' in n:
                data = re.sub(rb'<id name="([^"]+)"\s*/>', rb'<item type="id" name="\1"/>', data)
                data = re.sub(rb'<attr format="[^"]*" (name="android:)', rb'<attr \1', data)
            if n.endswith('.xml') and '/layout' in n:
                data = data.replace(b'"@id/', b'"@+id/')
            path = f'{res_dir}/{n}'
            os.makedirs(os.path.dirname(path), exist_ok=True)
            open(path, 'wb').write(data)
    return pkg if uses_r else None


def binding(layout):
    """Writes the view binding class of one layout, as Android's build does."""
    name = os.path.basename(layout)[:-4]
    cls = ''.join(p.capitalize() for p in name.split('_')) + 'Binding'
    root = ET.parse(layout).getroot()

    def jtype(tag):
        return tag if '.' in tag else ('android.view.' if tag in ('View', 'ViewStub') else 'android.widget.') + tag
    views = [(re.sub(r'_(\w)', lambda m: m.group(1).upper(), e.get(A + 'id').split('/')[1]), jtype(e.tag))
             for e in root.iter() if e.get(A + 'id', '').startswith('@+id/')]
    fields = ''.join(f'  public final {t} {f};\n' for f, t in views)
    sets = ''.join(f'    {f} = ({t}) root.findViewById(R.id.{f});\n' for f, t in views)
    rt = jtype(root.tag)
    os.makedirs(f'{GEN}/{PKG.replace(".", "/")}/databinding', exist_ok=True)
    open(f'{GEN}/{PKG.replace(".", "/")}/databinding/{cls}.java', 'w').write(f'''package {PKG}.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import {PKG}.R;

public final class {cls} implements androidx.viewbinding.ViewBinding {{
  private final {rt} rootView;
{fields}
  private {cls}(View root) {{
    rootView = ({rt}) root;
{sets}  }}

  @Override
  public {rt} getRoot() {{ return rootView; }}

  public static {cls} inflate(LayoutInflater inflater) {{ return inflate(inflater, null, false); }}

  public static {cls} inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {{
    View root = inflater.inflate(R.layout.{name}, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }}

  public static {cls} bind(View root) {{ return new {cls}(root); }}
}}
''')


res_dirs, extra = ['src/main/res'], []
for aar in sorted(os.listdir(f'{T}/aars')):
    test_only = aar.startswith('androidx.test')
    res = f'{T}/aar-res/{aar[:-4]}'
    pkg = unpack(f'{T}/aars/{aar}', f'{T}/test-classes' if test_only else f'{T}/classes', res)
    if not test_only:
        res_dirs += [res + '/res'] if os.path.isdir(res + '/res') else []
        extra += [pkg] if pkg else []
os.makedirs(GEN, exist_ok=True)
subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', GEN, '-M', 'src/main/AndroidManifest.xml',
                '-I', '/usr/share/android-framework-res/framework-res.apk', '-F', f'{T}/resources.ap_',
                '--extra-packages', ':'.join(extra)] + [a for d in res_dirs for a in ('-S', d)], check=True)
for f in sorted(os.listdir('src/main/res/layout')):
    binding(f'src/main/res/layout/{f}')
os.makedirs(f'{T}/test-classes/com/android/tools', exist_ok=True)
open(f'{T}/test-classes/com/android/tools/test_config.properties', 'w').write(
    f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
    f'android_resource_apk={os.path.abspath(T + "/resources.ap_")}\nandroid_custom_package={PKG}\n')
