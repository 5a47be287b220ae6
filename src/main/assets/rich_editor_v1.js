/* The editor page's script. Java calls RE.*; the page reports to Java through RichEditorBridge:
   ready(), change(html), style(color, bgColor, fontSize, bold, underline, strike),
   event(name, v1, v2, v3). */
var RE = {};
var AB = window.RichEditorBridge || { ready: function() {}, change: function() {}, style: function() {}, event: function() {} };

RE.editor = document.getElementById('editor');
RE.imageUrl = 'https://appassets.androidplatform.net/editor/asset7280Image/';
RE.separator = 'p';
RE.t1 = false;
RE.range = null;
RE.selecting = false;

RE.esc = function(s) {
    return String(s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;').replace(/"/g, '&quot;');
};

RE.report = function() { AB.change(RE.editor.innerHTML); };
RE.ev = function(name, v1, v2, v3) { AB.event(name, v1 || '', v2 || '', v3 || ''); };

RE.setHtml = function(html) { RE.editor.innerHTML = html; RE.range = null; };
RE.loadCSS = function(href) {
    var link = document.createElement('link');
    link.rel = 'stylesheet';
    link.href = href;
    document.head.appendChild(link);
};
RE.setBaseFontSize = function(px) { RE.editor.style.fontSize = px + 'px'; };
RE.setBaseTextColor = function(c) { RE.editor.style.color = c; };
RE.setBaseBackgroundColor = function(c) { document.body.style.backgroundColor = c; };
RE.setIconType = function(t) { RE.t1 = [1, 5, 11, 12].indexOf(t) > -1; };
RE.setInputEnabled = function(on) { RE.editor.contentEditable = on ? 'true' : 'false'; };

/* Caret and selection */
RE.restore = function() {
    if (document.activeElement !== RE.editor) RE.editor.focus();
    var sel = window.getSelection();
    if (RE.range) {
        sel.removeAllRanges();
        sel.addRange(RE.range);
    } else if (!sel.rangeCount || !RE.editor.contains(sel.anchorNode)) {
        RE.focusLastLine();
    }
};
RE.focus = function() { RE.restore(); };
RE.blurFocus = function() { RE.editor.blur(); };
RE.selectionClear = function() { window.getSelection().removeAllRanges(); RE.range = null; };
RE.focusLastLine = function() {
    RE.editor.focus();
    var r = document.createRange();
    r.selectNodeContents(RE.editor);
    r.collapse(false);
    var sel = window.getSelection();
    sel.removeAllRanges();
    sel.addRange(r);
    RE.range = r.cloneRange();
};

/* Reporting on request */
RE.saveEnterCheck = function() { RE.report(); };
RE.setEnterKey = function(n) {
    document.execCommand('defaultParagraphSeparator', false, n == 1 ? 'div' : RE.separator);
    RE.report();
};

/* Formatting */
RE.cmd = function(name, value) {
    RE.restore();
    document.execCommand('styleWithCSS', false, true);
    document.execCommand(name, false, value === undefined ? null : value);
    RE.report();
};
RE.insertHTML = function(html) {
    RE.restore();
    document.execCommand('insertHTML', false, html);
    RE.report();
};
/* An empty span carrying the style, with the caret inside it, so the next typing takes it. */
RE.styledSpan = function(css) {
    var sel = window.getSelection();
    if (!sel.rangeCount) return;
    var r = sel.getRangeAt(0);
    var span = document.createElement('span');
    span.style.cssText = css;
    span.appendChild(document.createTextNode('\u200B'));
    r.deleteContents();
    r.insertNode(span);
    r = document.createRange();
    r.setStart(span.firstChild, 1);
    r.collapse(true);
    sel.removeAllRanges();
    sel.addRange(r);
    RE.range = r.cloneRange();
};
RE.ensureStyledSpanAtCursor = function(px) {
    RE.restore();
    RE.styledSpan('font-size:' + px + 'px');
};
RE.setInitBaseStyles = function(editIdx, px, color) {
    if (editIdx != 0 || RE.editor.textContent.replace(/\u200B/g, '') !== '') return;
    RE.editor.innerHTML = '';
    RE.focusLastLine();
    RE.styledSpan('font-size:' + px + 'px;' + (color ? 'color:' + color : ''));
};
RE.setFontSize = function(px) {
    RE.restore();
    var sel = window.getSelection();
    if (sel.isCollapsed) {
        RE.styledSpan('font-size:' + px + 'px');
        return;
    }
    document.execCommand('styleWithCSS', false, false);
    document.execCommand('fontSize', false, '7');
    var fonts = RE.editor.querySelectorAll('font[size="7"]');
    for (var i = 0; i < fonts.length; i++) {
        var span = document.createElement('span');
        span.style.fontSize = px + 'px';
        while (fonts[i].firstChild) span.appendChild(fonts[i].firstChild);
        fonts[i].parentNode.replaceChild(span, fonts[i]);
    }
    RE.report();
};
RE.changeAllFontSize = function(delta) {
    var base = parseFloat(window.getComputedStyle(RE.editor).fontSize);
    RE.editor.style.fontSize = Math.max(1, base + delta) + 'px';
    var all = RE.editor.querySelectorAll('[style]');
    for (var i = 0; i < all.length; i++) {
        var size = parseFloat(all[i].style.fontSize);
        if (size > 0 && all[i].style.fontSize.indexOf('px') > -1) all[i].style.fontSize = Math.max(1, size + delta) + 'px';
    }
    RE.report();
};

/* Inserts */
RE.insertImage = function(url, alt, width, align) {
    RE.insertHTML('<div class="' + RE.esc(align) + '"><img src="' + RE.esc(url) + '" alt="' + RE.esc(alt)
        + '" style="width:' + RE.esc(width) + '%;"></div><div><br></div>');
};
RE.insertLink = function(href, title) {
    RE.insertHTML('<a href="' + RE.esc(href) + '">' + RE.esc(title) + '</a>&nbsp;');
};
RE.setCheckBoxInfo = function(text, last) {
    var html = '<div><img class="check" src="' + RE.imageUrl + (RE.t1 ? 'check_off_t1.png' : 'check_off.png') + '">&nbsp;'
        + RE.esc(text) + '</div>';
    if (last == 1) html += '<div><br></div>';
    RE.insertHTML(html);
};
RE.setAddress = function(iconUrl, location, lat, lon) {
    RE.insertHTML('<div><span class="address" data-address="' + RE.esc(location) + '" data-lat="' + RE.esc(lat)
        + '" data-lon="' + RE.esc(lon) + '"><img class="marker" src="' + RE.esc(iconUrl) + '">&nbsp;'
        + RE.esc(location) + '</span></div><div><br></div>');
};

/* What the page reports */
RE.hex = function(rgb) {
    var m = /rgba?\((\d+),\s*(\d+),\s*(\d+)(?:,\s*([\d.]+))?\)/.exec(rgb || '');
    if (!m || (m[4] !== undefined && parseFloat(m[4]) === 0)) return '';
    var h = '#';
    for (var i = 1; i <= 3; i++) h += ('0' + parseInt(m[i], 10).toString(16)).slice(-2);
    return h.toUpperCase();
};
RE.reportStyle = function() {
    var n = RE.range.startContainer;
    if (n.nodeType === 3) n = n.parentNode;
    var cs = window.getComputedStyle(n);
    var bg = '';
    for (var e = n; e && e !== RE.editor && bg === ''; e = e.parentNode) bg = RE.hex(window.getComputedStyle(e).backgroundColor);
    AB.style(RE.hex(cs.color), bg, Math.round(parseFloat(cs.fontSize)),
        document.queryCommandState('bold'), document.queryCommandState('underline'), document.queryCommandState('strikeThrough'));
};

RE.editor.addEventListener('input', RE.report);

document.addEventListener('selectionchange', function() {
    var sel = window.getSelection();
    if (!sel.rangeCount || !RE.editor.contains(sel.anchorNode)) return;
    RE.range = sel.getRangeAt(0).cloneRange();
    RE.reportStyle();
    if (sel.isCollapsed) {
        if (RE.selecting) {
            RE.selecting = false;
            RE.ev('selectClear');
        }
        return;
    }
    RE.selecting = true;
    var text = sel.toString();
    RE.ev(/[\r\n]/.test(text) ? 'lineOver' : 'select', text);
});

RE.editor.addEventListener('click', function(e) {
    var t = e.target;
    var address = t.closest('.address');
    if (address) {
        e.preventDefault();
        RE.ev('map', address.getAttribute('data-address'), address.getAttribute('data-lat'), address.getAttribute('data-lon'));
        return;
    }
    if (t.tagName === 'IMG') {
        var src = t.getAttribute('src') || '';
        if (src.indexOf('check_off') > -1 || src.indexOf('check_on') > -1) {
            t.setAttribute('src', src.indexOf('check_off') > -1 ? src.replace('check_off', 'check_on') : src.replace('check_on', 'check_off'));
            RE.report();
            RE.ev('check');
        } else {
            RE.ev('image', t.id, src);
        }
        return;
    }
    var link = t.closest('a');
    if (link) {
        e.preventDefault();
        RE.ev('link', link.getAttribute('href'));
    }
});

document.execCommand('defaultParagraphSeparator', false, RE.separator);
AB.ready();
