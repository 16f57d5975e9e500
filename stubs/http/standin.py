# HTTP stand-in (127.0.0.1:8089) for the outside services: marketplace API (/market), card terminal API (/pinelab), ornament-insurance API (/olocker), cloud server (/cloud); records every request.
"""Each answer is computed from the request and the state earlier requests left. GET /_requests lists what
was received (also appended to /tmp/acme-http.log); POST /market/_seed {"exportJobTypeName", "rows"} adds
marketplace rows (the orders an export job exports). ROUTES maps each method and path to its handler."""
import hashlib, json, sys, threading, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

LOCK = threading.Lock()
REQUESTS, ROWS, JOBS, OIDS, TXNS = [], {}, {}, {}, {}
BASE = 'http://127.0.0.1:' + (sys.argv[1] if len(sys.argv) > 1 else '8089')


def digest(*parts):
    return hashlib.sha1(':'.join(str(p) for p in parts).encode()).hexdigest()[:24]


def issue(*parts):
    """A token the stand-in recognises again after a restart: a digest of the login plus its own seal."""
    t = digest(*parts)[:16]
    return t + digest(t, 'stand-in')[:8]


def valid(tok):
    return isinstance(tok, str) and len(tok) == 24 and digest(tok[:16], 'stand-in')[:8] == tok[16:]


def low(d):
    return {k.lower(): v for k, v in d.items()} if isinstance(d, dict) else {}


# --- marketplace -------------------------------------------------------------------------------
def market_token(h, q, body):
    user, pwd = q.get('username', [''])[-1], q.get('password', [''])[-1]
    if not user or not pwd:
        return 401, {'error': 'invalid_grant', 'error_description': 'username and password required'}
    tok = issue(user, pwd, time.strftime('%Y%m%d'))
    return 200, {'access_token': tok, 'token_type': 'bearer ', 'refresh_token': digest('r', tok), 'expires_in': 43199}


def authorized(h):
    a = h.headers.get('Authorization', '')
    return a.startswith('bearer ') and valid(a[7:])


def matches(row, f):
    key = f.get('id', '')
    key = key[:-6] if key.endswith('Filter') else key
    if key not in row:
        return False
    if 'selectedValues' in f:
        return str(row[key]) in [str(v) for v in f['selectedValues']]
    r = f.get('dateRange') or {}
    return str(r.get('start', '')) <= str(row[key]) <= str(r.get('end', '\uffff'))


def market_export_create(h, q, body):
    if not authorized(h):
        return 401, {'successful': False, 'errors': [{'message': 'invalid access token'}]}
    cols, kind = body.get('exportColums') or [], body.get('exportJobTypeName', '')
    if not cols or not kind:
        return 200, {'successful': False, 'errors': [{'message': 'exportJobTypeName and exportColums required'}]}
    rows = [r for r in ROWS.get(kind, []) if all(matches(r, f) for f in body.get('exportFilters') or [])]
    code = digest(len(JOBS), json.dumps(body, sort_keys=True))
    JOBS[code] = '\n'.join([','.join(cols)] + [','.join(str(r.get(c, '')) for c in cols) for r in rows]) + '\n'
    return 200, {'successful': True, 'jobCode': code}


def market_export_status(h, q, body):
    code = body.get('jobCode')
    if not authorized(h) or code not in JOBS:
        return 200, {'successful': False, 'errors': [{'message': 'unknown job ' + str(code)}]}
    return 200, {'successful': True, 'status': 'COMPLETE', 'filePath': BASE + '/market/files/' + code + '.csv'}


def market_inventory_adjust(h, q, body):
    if not authorized(h):
        return 401, {'successful': False}
    out, inv = [], ROWS.setdefault('Shelfwise Inventory', [])
    for a in body.get('inventoryAdjustments') or []:
        sku, kind = a.get('itemSKU') or '', a.get('adjustmentType')
        try:
            qty = int(float(a.get('quantity')))
        except (TypeError, ValueError):
            qty = -1
        ok = bool(sku) and qty >= 0 and kind in ('ADD', 'REMOVE', 'REPLACE')
        if ok:
            row = next((r for r in inv if r['skuCode'] == sku and r['facility'] == a.get('facilityCode')), None)
            if row is None:
                row = {'facility': a.get('facilityCode'), 'skuCode': sku, 'inventoryType': a.get('inventoryType'),
                       'shelf': a.get('shelfCode'), 'quantity': 0}
                inv.append(row)
            row['quantity'] = qty if kind == 'REPLACE' else max(0, row['quantity'] + (qty if kind == 'ADD' else -qty))
        out.append({'successful': ok, 'itemSKU': sku, 'errors': [] if ok else [{'message': 'invalid adjustment'}]})
    return 200, {'successful': bool(out), 'inventoryAdjustmentResponses': out}


def market_seed(h, q, body):
    ROWS.setdefault(body.get('exportJobTypeName', ''), []).extend(body.get('rows') or [])
    return 200, {'successful': True, 'rows': len(ROWS[body.get('exportJobTypeName', '')])}


# --- card terminal: uploads are accepted, a payment is never reported as made --------------------
def pine_upload(h, q, body):
    b = low(body)
    missing = [k for k in ('merchantid', 'securitytoken', 'imei', 'merchantstoreposcode', 'transactionnumber') if not b.get(k)]
    try:
        amount = float(b.get('amount') or 0)
    except ValueError:
        amount = 0
    if missing or amount <= 0:
        return 200, {'ResponseCode': 1, 'ResponseMessage': 'INVALID ' + (','.join(missing) or 'AMOUNT').upper()}
    ref = max([int(time.time() * 10) % 2000000000] + [r + 1 for r in TXNS])  # unique after a restart too
    TXNS[ref] = {'amount': int(amount), 'imei': b['imei'], 'state': 'UPLOADED'}
    return 200, {'ResponseCode': 0, 'ResponseMessage': 'APPROVED', 'PlutusTransactionReferenceID': ref, 'AdditionalInfo': None}


def pine_status(h, q, body):
    t = TXNS.get(low(body).get('plutustransactionreferenceid'))
    if t is None:
        return 200, {'ResponseCode': 1, 'ResponseMessage': 'INVALID PLUTUS TXN REF ID', 'TransactionData': None}
    return 200, {'ResponseCode': 1001, 'ResponseMessage': 'TXN ' + t['state'], 'TransactionData': None}


def pine_cancel(h, q, body):
    b = low(body)
    t = TXNS.get(b.get('plutustransactionreferenceid'))
    if t is None or t['state'] != 'UPLOADED' or t['amount'] != b.get('amount'):
        return 200, {'ResponseCode': 1, 'ResponseMessage': 'CANNOT CANCEL'}
    t['state'] = 'CANCELLED'
    return 200, {'ResponseCode': 0, 'ResponseMessage': 'TXN CANCELLED'}


# --- ornament insurance --------------------------------------------------------------------------
def ol_auth(h, q, body):
    if not body.get('key') or not body.get('value'):
        return 200, {'result': 'FAIL', 'message': 'Invalid key or value'}
    tok = issue(body['key'], body['value'])
    return 200, {'result': 'OK', 'token': tok, 'message': 'Authenticated'}


def ol_oid(h, q, body):
    if not valid(body.get('token')):
        return 200, {'result': '1', 'message': 'Invalid token'}
    missing = [k for k in ('cust_name', 'cust_mobile', 'inv_no', 'inv_dt', 'name') if not body.get(k)]
    if missing:
        return 200, {'result': '1', 'message': 'Missing ' + ','.join(missing)}
    oid = 'OID' + digest(body['inv_no'], body.get('inv_itemsrno'), body['name'])[:10].upper()
    OIDS[oid] = body
    return 200, {'result': '0', 'OID': oid, 'message': 'Success'}


def ol_policy(h, q, body):
    if not valid(body.get('token')) or body.get('oid') not in OIDS:
        return 200, {'message': 'Invalid token or OID'}
    return 200, {'policy': 'POL-' + body['oid'], 'url': BASE + '/olocker/policy/' + body['oid'] + '.pdf'}


def ol_image(h, q, body):
    if not valid(body.get('token')) or body.get('oid') not in OIDS:
        return 200, {'result': 'FAIL', 'message': 'Invalid token or OID'}
    return 200, {'result': 'OK', 'message': BASE + '/olocker/image/' + body['oid'] + ('.jpg' if body.get('imgPresent') in ('Y', 'true', '1') else '')}


def cloud(h, q, body):
    return 200, {'result': 'OK', 'custID': body.get('custID'), 'received': len(json.dumps(body.get('payLoad')))}


# --- SMS gateway: GET /sms?mobile=..&text=.. (the SMS settings' URL, with 1234567890 and MessageText filled in)
def sms(h, q, body):
    mobile, text = q.get('mobile', [''])[-1], q.get('text', [''])[-1]
    if not mobile.isdigit() or not text:
        return 400, {'status': 'rejected', 'error': 'mobile (digits) and text required'}
    return 200, {'status': 'sent', 'mobile': mobile, 'length': len(text), 'id': digest(mobile, text, time.time())}


# --- engine URL of a scheduled REST job (URL_FOR_SCM=http://127.0.0.1:8089/engine/scm): answers a ResponseViewModel echoing the body
def engine(h, q, body):
    return 200, {'data': body, 'error': False, 'resCol': []}


ROUTES = {
    ('GET', '/engine/scm/schedule'): engine,
    ('POST', '/engine/scm/schedule'): engine,
    ('GET', '/sms'): sms,
    ('GET', '/market/oauth/token'): market_token,
    ('POST', '/market/services/rest/v1/export/job/create'): market_export_create,
    ('POST', '/market/services/rest/v1/export/job/status'): market_export_status,
    ('POST', '/market/services/rest/v1/inventory/adjust/bulk'): market_inventory_adjust,
    ('POST', '/market/_seed'): market_seed,
    ('POST', '/pinelab/UploadBilledTransaction'): pine_upload,
    ('POST', '/pinelab/GetCloudBasedTxnStatus'): pine_status,
    ('POST', '/pinelab/CancelTransaction'): pine_cancel,
    ('POST', '/olocker/authenticate.aspx'): ol_auth,
    ('POST', '/olocker/getOID.aspx'): ol_oid,
    ('POST', '/olocker/getPolicy.aspx'): ol_policy,
    ('POST', '/olocker/getImage.aspx'): ol_image,
    ('POST', '/cloud'): cloud,
}


class Handler(BaseHTTPRequestHandler):
    def handle_any(self, method):
        u = urlparse(self.path)
        raw = self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode('utf-8', 'replace')
        try:
            body = json.loads(raw) if raw.strip() else {}
        except ValueError:
            body = {'_raw': raw}
        rec = {'time': time.time(), 'method': method, 'path': u.path, 'query': u.query, 'body': body,
               'headers': dict(self.headers)}
        with LOCK:
            if u.path != '/_requests':
                REQUESTS.append(rec)
                with open('/tmp/acme-http.log', 'a') as f:
                    f.write(json.dumps(rec) + '\n')
            if method == 'GET' and u.path == '/_requests':
                return self.reply(200, REQUESTS)
            if method == 'GET' and u.path.startswith('/market/files/') and u.path[14:-4] in JOBS:
                return self.reply(200, JOBS[u.path[14:-4]], 'text/csv')
            fn = ROUTES.get((method, u.path))
            if fn is None:
                return self.reply(404, {'error': 'no handler for ' + method + ' ' + u.path})
            self.reply(*fn(self, parse_qs(u.query), body if isinstance(body, dict) else {'_list': body}))

    def reply(self, status, data, ctype='application/json'):
        out = (data if isinstance(data, str) else json.dumps(data)).encode()
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    def do_GET(self):
        self.handle_any('GET')

    def do_POST(self):
        self.handle_any('POST')

    def log_message(self, *a):
        pass


if __name__ == '__main__':
    ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 8089), Handler).serve_forever()
